/*
 * Holds one listed item as parsed from JSON by Gson, and carries it between Android components as
 * a Parcelable. The id and name fields each accept either of two JSON keys, so the same class can
 * read payloads that use id and title or channel_id and channel_name. The Parcel constructor and
 * writeToParcel must handle the same fields, in the same order and with the same types, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Block implements Parcelable {
    /**
     * When a JSON object holds both id and channel_id, Gson keeps whichever of the two it reads
     * last.
     */
    @SerializedName(value = "id", alternate = "channel_id")
    private String id;

    /**
     * Maps either title or channel_name, with the same last-one-wins rule as id.
     */
    @SerializedName(value = "title", alternate = "channel_name")
    private String name;

    @SerializedName("image_path")
    private String imagePath;

    /**
     * A number that this class stores and passes along without interpreting.
     */
    @SerializedName("channel_type")
    private int channelType;

    /**
     * Read as a float, so a decimal average such as 4.5 keeps its fraction.
     */
    @SerializedName("rate_average")
    private float rateAverage;

    @SerializedName("click_count")
    private int clickCount;

    @SerializedName("episode_count")
    private int episodeCount;

    @SerializedName("tag_image")
    private String tagImage;

    @SerializedName("source")
    private String source;

    /**
     * Stored as an int here; toString prints it quoted like a string.
     */
    @SerializedName("banner_action")
    private int bannerAction;

    // getter and setter
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public float getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(float rateAverage) {
        this.rateAverage = rateAverage;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getBannerAction() {
        return bannerAction;
    }

    public void setBannerAction(int bannerAction) {
        this.bannerAction = bannerAction;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", type=" + channelType +
                ", rateAverage=" + rateAverage +
                ", clickCount=" + clickCount +
                ", episodeCount=" + episodeCount +
                ", tagImage='" + tagImage + '\'' +
                ", source='" + source + '\'' +
                ", bannerAction='" + bannerAction + '\'' +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then an int, a float and two
     * ints, then two strings and a final int. Adding a field to one side only shifts every later
     * read.
     */
    protected Block(Parcel in) {
        id = in.readString();
        name = in.readString();
        imagePath = in.readString();
        channelType = in.readInt();
        rateAverage = in.readFloat();
        clickCount = in.readInt();
        episodeCount = in.readInt();
        tagImage = in.readString();
        source = in.readString();
        bannerAction = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeInt(channelType);
        dest.writeFloat(rateAverage);
        dest.writeInt(clickCount);
        dest.writeInt(episodeCount);
        dest.writeString(tagImage);
        dest.writeString(source);
        dest.writeInt(bannerAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for a public static field with exactly this name when unparcelling a Block.
     */
    public static final Creator<Block> CREATOR = new Creator<Block>() {
        @Override
        public Block createFromParcel(Parcel in) {
            return new Block(in);
        }

        @Override
        public Block[] newArray(int size) {
            return new Block[size];
        }
    };
}
