/*
 * Carries the details of a video-on-demand channel. Gson fills the fields from the keys named in
 * @SerializedName. The fields are protected, so VodAutoPlayDetail can set and parcel them
 * directly. The getters marked @Override answer members inherited through Detail, and the MQTT,
 * source and ad getters return null or false, which the subclass replaces with stored values.
 * Parcelable support writes and reads the fields in one fixed order, and CREATOR builds instances
 * through the private Parcel constructor.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VodDetail extends Detail implements Parcelable {
    @SerializedName("channel_id")
    protected String channelId;
    @SerializedName("channel_name")
    protected String channelName;
    @SerializedName("channel_info")
    protected String channelInfo;
    @SerializedName("click_count")
    protected int clickCount;
    @SerializedName("image_path")
    protected String imagePath;
    @SerializedName("share_link")
    protected String shareLink;
    @SerializedName("rate_average")
    protected String rateAverage;
    @SerializedName("my_rate")
    protected int myRate;
    @SerializedName("is_favorite")
    protected boolean isFavorite;
    @SerializedName("mall_image")
    protected String mallImage;
    @SerializedName("mall_link")
    protected String mallLink;
    @SerializedName("episode_count")
    protected String episodeCount;
    /**
     * Unlike the other fields, isYouTube is private, so subclasses reach it only through
     * getIsYouTube and setIsYouTube and cannot include it in their own Parcel code. It is an int,
     * as received from is_youtube, not a boolean.
     */
    @SerializedName("is_youtube")
    private int isYouTube;
    /**
     * Null when the JSON omits the key. The Parcel code writes a flag byte so that null survives a
     * round trip instead of turning into an empty list.
     */
    @SerializedName("episodes")
    protected List<Episode> episodes;

    @SerializedName("vote")
    protected Vote vote;

    /**
     * Handled like episodes when parcelled, with its own flag byte written after the episodes one.
     */
    @SerializedName("epg")
    protected List<Epg> epg;

    /**
     * Used by Gson to create instances before filling fields. It is also run implicitly by
     * VodAutoPlayDetail's Parcel constructor, which leaves isYouTube at 0.
     */
    public VodDetail() {
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(String rateAverage) {
        this.rateAverage = rateAverage;
    }

    @Override
    public int getMyRate() {
        return myRate;
    }

    public void setMyRate(int myRate) {
        this.myRate = myRate;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public String getMallImage() {
        return mallImage;
    }

    public void setMallImage(String mallImage) {
        this.mallImage = mallImage;
    }

    @Override
    public String getMallLink() {
        return mallLink;
    }

    public void setMallLink(String mallLink) {
        this.mallLink = mallLink;
    }

    public String getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(String episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Returns the list field itself, so a caller's changes to it show up in this object and in any
     * later parcel.
     */
    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    @Override
    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    @Override
    public List<Epg> getEpg() {
        return epg;
    }

    public void setEpg(List<Epg> epg) {
        this.epg = epg;
    }

    @Override
    public int getIsYouTube() {
        return isYouTube;
    }

    public void setIsYouTube(int isYouTube) {
        this.isYouTube = isYouTube;
    }

    @Override
    public String toString() {
        // Unlike VodAutoPlayDetail's toString, this one ends with isYouTube.
        return "VodDetail{"
            + "channelId='" + channelId + '\'' +
            ", channelName='" + channelName + '\'' +
            ", channelInfo='" + channelInfo + '\'' +
            ", clickCount=" + clickCount +
            ", imagePath='" + imagePath + '\'' +
            ", shareLink='" + shareLink + '\'' +
            ", rateAverage='" + rateAverage + '\'' +
            ", myRate=" + myRate +
            ", isFavorite=" + isFavorite +
            ", mallImage='" + mallImage + '\'' +
            ", mallLink='" + mallLink + '\'' +
            ", episodeCount='" + episodeCount + '\'' +
            ", episodes=" + episodes + ", vote=" + vote + '\'' + ", epg=" + epg + "', is_youtube=" + isYouTube + "'}";
    }

    /**
     * Order: twelve base fields, then isYouTube as an int, then the two list flags, then the vote. It must match
     * writeToParcel field for field. A missing or extra read shifts every later field.
     */
    private VodDetail(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        channelInfo = in.readString();
        clickCount = in.readInt();
        imagePath = in.readString();
        shareLink = in.readString();
        rateAverage = in.readString();
        myRate = in.readInt();
        isFavorite = in.readByte() != 0;
        mallImage = in.readString();
        mallLink = in.readString();
        episodeCount = in.readString();
        // This slot sits between episodeCount and the list flags. The subclass layout has no such
        // slot, so a VodDetail parcel must be read back only through this class's CREATOR.
        isYouTube = in.readInt();
        // Any byte other than 1 leaves episodes null. readList adds into the fresh ArrayList, so
        // the list read back is an ArrayList whatever List type was written.
        if (in.readByte() == 1) {
            episodes = new ArrayList<Episode>();
            in.readList(episodes, Episode.class.getClassLoader());
        } else {
            episodes = null;
        }
        if (in.readByte() == 1) {
            epg = new ArrayList<Epg>();
            in.readList(epg, Epg.class.getClassLoader());
        } else {
            epg = null;
        }
        // Read last to match writeToParcel; a vote written as null comes back as null.
        vote = in.readParcelable(Vote.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelInfo);
        dest.writeInt(clickCount);
        dest.writeString(imagePath);
        dest.writeString(shareLink);
        dest.writeString(rateAverage);
        dest.writeInt(myRate);
        // true is written as 1 and false as 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(mallImage);
        dest.writeString(mallLink);
        dest.writeString(episodeCount);
        dest.writeInt(isYouTube);
        // Flag 0 stands for null and flag 1 precedes the list, so an empty list returns as an
        // empty list and not as null.
        if (episodes == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(episodes);
        }
        if (epg == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(epg);
        }
        dest.writeParcelable(vote, flags);
    }

    @Override
    public int describeContents() {
        // Zero says none of the written contents is a file descriptor.
        return 0;
    }

    public static final Creator<VodDetail> CREATOR = new Creator<VodDetail>() {

        @Override
        public VodDetail createFromParcel(Parcel in) {
            return new VodDetail(in);
        }

        @Override
        public VodDetail[] newArray(int size) {
            return new VodDetail[size];
        }
    };

    /**
     * VodDetail stores no MQTT settings, so this and the next six getters return null. Real values
     * come only from subclass overrides such as VodAutoPlayDetail's.
     */
    @Override
    public String getMqttPort() {
        return null;
    }

    @Override
    public String getMqttServer() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getPublishTopic() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getSubscriptionTopic() {
        return null;
    }

    @Override
    public String getUsername() {
        return null;
    }

    /**
     * A plain VodDetail always reports false here; VodAutoPlayDetail overrides it with the value
     * parsed from is_need_watch_ad.
     */
    @Override
    public boolean isNeedWatchAd() {
        return false;
    }
}
