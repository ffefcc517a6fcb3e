/*
 * Holds the detail record of one item, parsed from JSON by Gson, and carries it between Android
 * components as a Parcelable. Every field is taken as the server sends it: start and end times
 * stay strings, and flags such as is_available stay plain ints. The Parcel constructor and
 * writeToParcel list the same seventeen fields in the same order, and CREATOR uses that
 * constructor to rebuild an instance. The public no-argument constructor lets code build an empty
 * record and fill it through the setters.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlockDataInfo implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("info")
    private String info;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("source")
    private String source;

    @SerializedName("channel_type")
    private int channelType;

    @SerializedName("click_count")
    private int clickCount;

    /**
     * Kept as the raw string from the server; no date parsing or time-zone handling happens in
     * this class.
     */
    @SerializedName("start_time")
    private String startTime;

    /**
     * Same raw string form as startTime, so callers must parse both in the same way.
     */
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("rank_number")
    private int rankNumber;

    /**
     * Stored as given; nothing here checks that it is a valid URL.
     */
    @SerializedName("share_link")
    private String shareLink;

    @SerializedName("banner_action")
    private int bannerAction;

    /**
     * A float so that an average such as 3.7 survives parsing, whereas rateCount stays an int.
     */
    @SerializedName("rate_average")
    private float rateAverage;

    @SerializedName("rate_count")
    private int rateCount;

    /**
     * An int with no unit conversion; callers must know the unit the server uses.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("episode_count")
    private int episodeCount;

    /**
     * The server value kept as an int rather than a boolean, so a caller compares it against a
     * number, for example 1.
     */
    @SerializedName("is_available")
    private int isAvailable;

    // getter and setter
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRankNumber() {
        return rankNumber;
    }

    public void setRankNumber(int rankNumber) {
        this.rankNumber = rankNumber;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getBannerAction() {
        return bannerAction;
    }

    public void setBannerAction(int bannerAction) {
        this.bannerAction = bannerAction;
    }

    public float getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(float rateAverage) {
        this.rateAverage = rateAverage;
    }

    public int getRateCount() {
        return rateCount;
    }

    public void setRateCount(int rateCount) {
        this.rateCount = rateCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public String toString() {
        return "BlockDataInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", info='" + info + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", source='" + source + '\'' +
                ", channelType=" + channelType +
                ", clickCount=" + clickCount +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", rankNumber=" + rankNumber +
                ", shareLink='" + shareLink + '\'' +
                ", bannerAction=" + bannerAction +
                ", rateAverage=" + rateAverage +
                ", rateCount=" + rateCount +
                ", duration=" + duration +
                ", episodeCount=" + episodeCount +
                ", isAvailable=" + isAvailable +
                '}';
    }

    /**
     * Leaves every field at its Java default: null strings and zero numbers. Gson likewise leaves
     * any field whose key is absent from the JSON at that default.
     */
    public BlockDataInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, source is the fifth string and
     * is followed by channelType as an int; swapping either side alone would feed the wrong bytes
     * into every later field.
     */
    protected BlockDataInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        info = in.readString();
        imagePath = in.readString();
        source = in.readString();
        channelType = in.readInt();
        clickCount = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        rankNumber = in.readInt();
        shareLink = in.readString();
        bannerAction = in.readInt();
        rateAverage = in.readFloat();
        rateCount = in.readInt();
        duration = in.readInt();
        episodeCount = in.readInt();
        isAvailable = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(info);
        dest.writeString(imagePath);
        dest.writeString(source);
        dest.writeInt(channelType);
        dest.writeInt(clickCount);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(rankNumber);
        dest.writeString(shareLink);
        dest.writeInt(bannerAction);
        dest.writeFloat(rateAverage);
        dest.writeInt(rateCount);
        dest.writeInt(duration);
        dest.writeInt(episodeCount);
        dest.writeInt(isAvailable);
    }

    @Override
    public int describeContents() {
        // Zero because the record holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling a BlockDataInfo.
     */
    public static final Creator<BlockDataInfo> CREATOR = new Creator<BlockDataInfo>() {
        @Override
        public BlockDataInfo createFromParcel(Parcel in) {
            return new BlockDataInfo(in);
        }

        @Override
        public BlockDataInfo[] newArray(int size) {
            return new BlockDataInfo[size];
        }
    };
}
