/*
 * Holds one channel's details, parsed by Gson from JSON and passed between Android components as a
 * Parcelable. The @SerializedName annotations map the JSON's snake_case keys onto camelCase
 * fields. It fills in the abstract getters of Detail and adds accessors for type, click count,
 * rating average and online count. writeToParcel writes every field in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Booleans travel
 * as single bytes and the epg list is guarded by a presence byte. Vote goes through
 * writeParcelable, so Vote is itself a Parcelable.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Detail through the same-named getters below. Detail has no getters for type, click
 * count, rate average or online, so callers reach those only through ChannelDetail.
 */
public class ChannelDetail extends Detail implements Parcelable {
    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("channel_info")
    private String channelInfo;

    /**
     * The JSON key channel_type is stored in a field named type, which getType reads.
     */
    @SerializedName("channel_type")
    private int type;

    @SerializedName("click_count")
    private int clickCount;

    @SerializedName("mall_link")
    private String mallLink;

    @SerializedName("mall_image")
    private String mallImage;

    @SerializedName("source")
    private String source;

    /**
     * Parsed as a double, so an average like 4.5 keeps its fraction; it crosses the Parcel with
     * writeDouble and readDouble.
     */
    @SerializedName("rate_average")
    private double rateAverage;

    @SerializedName("is_need_watch_ad")
    private boolean needWatchAd;

    @SerializedName("my_rate")
    private int myRate;

    @SerializedName("is_favorite")
    private boolean favorite;

    @SerializedName("online")
    private int online;

    @SerializedName("pub_topic")
    private String publishTopic;

    @SerializedName("sub_topic")
    private String subscriptionTopic;

    @SerializedName("mqtt_server")
    private String mqttServer;

    /**
     * Kept as a String here, while MqttInfo parses mqtt_port into an int, so callers that need a
     * number convert it themselves.
     */
    @SerializedName("mqtt_port")
    private String mqttPort;

    @SerializedName("user_name")
    private String username;

    @SerializedName("password")
    private String password;

    /**
     * An int rather than a boolean, parcelled with writeInt, so any value the JSON carries
     * survives the round trip, not only 0 or 1.
     */
    @SerializedName("is_youtube")
    private int isYouTube;

    @SerializedName("vote")
    private Vote vote;

    @SerializedName("epg")
    private List<Epg> epg;

    /**
     * This snake_case field backs getShareLink and setShareLink, which satisfy
     * Detail.getShareLink; it is the last value in the Parcel layout.
     */
    @SerializedName("share_link")
    private String share_link;

    public String getShareLink() {
        return share_link;
    }

    public void setShareLink(String share_link) {
        this.share_link = share_link;
    }


    /**
     * Declared explicitly because the Parcel constructor suppresses Java's implicit no-arg
     * constructor. Gson and plain new ChannelDetail() calls use it, and unset fields stay null, 0
     * or false.
     */
    public ChannelDetail() {
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getMallLink() {
        return mallLink;
    }

    public void setMallLink(String mallLink) {
        this.mallLink = mallLink;
    }

    public String getMallImage() {
        return mallImage;
    }

    public void setMallImage(String mallImage) {
        this.mallImage = mallImage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(double rateAverage) {
        this.rateAverage = rateAverage;
    }

    public boolean isNeedWatchAd() {
        return needWatchAd;
    }

    public void setNeedWatchAd(boolean needWatchAd) {
        this.needWatchAd = needWatchAd;
    }

    public int getMyRate() {
        return myRate;
    }

    public void setMyRate(int myRate) {
        this.myRate = myRate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getPublishTopic() {
        return publishTopic;
    }

    /**
     * Writes publishTopic, the field getPublishTopic returns, despite the shorter setter name.
     */
    public void setPubTopic(String publishTopic) {
        this.publishTopic = publishTopic;
    }

    public String getSubscriptionTopic() {
        return subscriptionTopic;
    }

    public void setSubscriptionTopic(String subscriptionTopic) {
        this.subscriptionTopic = subscriptionTopic;
    }

    public String getMqttServer() {
        return mqttServer;
    }

    public void setMqttServer(String mqttServer) {
        this.mqttServer = mqttServer;
    }

    public String getMqttPort() {
        return mqttPort;
    }

    public void setMqttPort(String mqttPort) {
        this.mqttPort = mqttPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    public List<Epg> getEpg() {
        return epg;
    }

    public void setEpg(List<Epg> epg) {
        this.epg = epg;
    }

    public int getIsYouTube() {
        return isYouTube;
    }

    public void setIsYouTube(int is_youtube) {
        this.isYouTube = is_youtube;
    }

    /**
     * Builds a debug string from every field except share_link; vote and epg appear through their
     * own toString, and null references print as null.
     */
    @Override
    public String toString() {
        return "ChannelDetail{" +
                "channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelInfo='" + channelInfo + '\'' +
                ", type=" + type +
                ", clickCount=" + clickCount +
                ", mallLink='" + mallLink + '\'' +
                ", mallImage='" + mallImage + '\'' +
                ", source='" + source + '\'' +
                ", rateAverage=" + rateAverage +
                ", needWatchAd=" + needWatchAd +
                ", myRate=" + myRate +
                ", favorite=" + favorite +
                ", is_youtube=" + isYouTube + '\'' +
                ", online=" + online +
                ", publishTopic='" + publishTopic + '\'' +
                ", subscriptionTopic='" + subscriptionTopic + '\'' +
                ", mqttServer='" + mqttServer + '\'' +
                ", mqttPort='" + mqttPort + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", vote=" + vote + '\'' +
                ", epg=" + epg +
                '\'' +
                '}';
    }

    // a leading flag byte tells whether the epg list was written
    protected ChannelDetail(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no
        // names, so one read out of step shifts every later value. A new field must be added at
        // the same position on both sides.
        channelId = in.readString();
        channelName = in.readString();
        channelInfo = in.readString();
        type = in.readInt();
        clickCount = in.readInt();
        mallLink = in.readString();
        mallImage = in.readString();
        source = in.readString();
        rateAverage = in.readDouble();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        needWatchAd = in.readByte() != 0;
        myRate = in.readInt();
        favorite = in.readByte() != 0;
        online = in.readInt();
        publishTopic = in.readString();
        subscriptionTopic = in.readString();
        mqttServer = in.readString();
        mqttPort = in.readString();
        username = in.readString();
        password = in.readString();
        isYouTube = in.readInt();
        // This flag is the last primitive, right after isYouTube. Only exactly 1 means a list
        // follows; any other byte leaves epg null and reads no list.
        if (in.readByte() == 1) {
            // A fresh list is needed because readList adds the decoded elements to the list it is
            // given; the Epg class loader lets it resolve the element classes.
            epg = new ArrayList<>();
            in.readList(epg, Epg.class.getClassLoader());
        } else {
            epg = null;
        }
        // Read after the epg block and before share_link, mirroring the write side; a null vote
        // written by writeParcelable comes back as null.
        vote = in.readParcelable(Vote.class.getClassLoader());
        share_link = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ChannelDetail> CREATOR = new Creator<ChannelDetail>() {
        @Override
        public ChannelDetail createFromParcel(Parcel in) {
            return new ChannelDetail(in);
        }

        @Override
        public ChannelDetail[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcel needs for typed
            // array reads.
            return new ChannelDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the fixed order that the Parcel constructor reads them.
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelInfo);
        dest.writeInt(type);
        dest.writeInt(clickCount);
        dest.writeString(mallLink);
        dest.writeString(mallImage);
        dest.writeString(source);
        dest.writeDouble(rateAverage);
        // For example, needWatchAd true is stored as byte 1 and read back as true; false is stored
        // as 0.
        dest.writeByte((byte) (needWatchAd ? 1 : 0));
        dest.writeInt(myRate);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeInt(online);
        dest.writeString(publishTopic);
        dest.writeString(subscriptionTopic);
        dest.writeString(mqttServer);
        dest.writeString(mqttPort);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeInt(isYouTube);
        // A null list writes only the 0 flag and no list after it.
        if (epg == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each element through Parcel.writeValue, so every Epg must be a type
            // Parcel can write.
            dest.writeList(epg);
        }
        // The incoming flags are passed on to Vote's own writeToParcel.
        dest.writeParcelable(vote, flags);
        dest.writeString(share_link);
    }
}
