/*
 * Extends VodDetail with the settings for an auto-play session: publish and subscribe topics, MQTT
 * server, port and login, a source, the playing index, ad and VIP flags, and a play id. The
 * getters for which VodDetail returns null or false are overridden here to return these fields.
 * The class has its own Parcel layout and CREATOR. It writes the inherited fields itself through
 * their protected access, then its own fields, then the vote, so a parcel from one class cannot be
 * read by the other's CREATOR.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VodAutoPlayDetail extends VodDetail {
    @SerializedName("pub_topic")
    private String publishTopic;

    @SerializedName("sub_topic")
    private String subscriptionTopic;

    @SerializedName("mqtt_server")
    private String mqttServer;

    /**
     * The port arrives under mqtt_port as a string and is kept as text; nothing here converts it
     * to a number.
     */
    @SerializedName("mqtt_port")
    private String mqttPort;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("password")
    private String passWord;

    @SerializedName("source")
    private String source;

    /**
     * Kept as a string from on_play_index, with no numeric check here.
     */
    @SerializedName("on_play_index")
    private String onPlayIndex;

    @SerializedName("is_need_watch_ad")
    private boolean isNeedWatchAd;

    @SerializedName("is_vip")
    private boolean isVip;

    @SerializedName("play_id")
    private String playId;

    @Override
    public String getPublishTopic() {
        return publishTopic;
    }

    public void setPublishTopic(String publishTopic) {
        this.publishTopic = publishTopic;
    }

    @Override
    public String getSubscriptionTopic() {
        return subscriptionTopic;
    }

    public void setSubscriptionTopic(String subscriptionTopic) {
        this.subscriptionTopic = subscriptionTopic;
    }

    @Override
    public String getMqttServer() {
        return mqttServer;
    }

    public void setMqttServer(String mqttServer) {
        this.mqttServer = mqttServer;
    }

    @Override
    public String getMqttPort() {
        return mqttPort;
    }

    public void setMqttPort(String mqttPort) {
        this.mqttPort = mqttPort;
    }

    /**
     * Overrides getUsername, while the setter is setUserName, so the two names differ in case. The
     * field is filled from the JSON key user_name.
     */
    @Override
    public String getUsername() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getPassword() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    @Override
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOnPlayIndex() {
        return onPlayIndex;
    }

    public void setOnPlayIndex(String onPlayIndex) {
        this.onPlayIndex = onPlayIndex;
    }

    @Override
    public boolean isNeedWatchAd() {
        return isNeedWatchAd;
    }

    public void setNeedWatchAd(boolean needWatchAd) {
        isNeedWatchAd = needWatchAd;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * Returns this class's CREATOR, which hides the one declared in VodDetail. Android looks up
     * the static CREATOR field of the concrete class when unparcelling.
     */
    public static Parcelable.Creator<VodAutoPlayDetail> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // Lists the inherited fields, then the auto-play fields. isYouTube is private to
        // VodDetail, so it cannot be read here and does not appear.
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
                ", episodes=" + episodes + ", vote=" + vote + '\'' +
                ", epg=" + epg + "', "

                + "pub_topic=" + publishTopic + "', " +
                "subTopic=" + subscriptionTopic + "', " +
                "mqtt_server=" + mqttServer + "', " +
                "mqtt_port=" + mqttPort + "', " +
                "user_name=" + userName + "', " +
                "password=" + passWord + "', " +
                "source=" + source + "', " +
                "on_play_index=" + onPlayIndex + "', " +
                "is_need_watch_ad=" + isNeedWatchAd + "', " +
                "is_vip=" + isVip + "', " +
                "playId=" + playId + "'}";
    }

    /**
     * Mirrors writeToParcel step for step: twelve inherited fields, the two flag-guarded lists,
     * eleven auto-play fields, then the vote. Unlike VodDetail's layout, no int for isYouTube
     * follows episodeCount. After a round trip that field therefore keeps the 0 left by
     * VodDetail's no-argument constructor.
     */
    private VodAutoPlayDetail(Parcel in) {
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
        // A flag byte of 1 means a list follows. Any other value leaves episodes null, which keeps
        // a null list distinct from an empty one.
        if (in.readByte() == 1) {
            episodes = new ArrayList<>();
            in.readList(episodes, Episode.class.getClassLoader());
        } else {
            episodes = null;
        }
        if (in.readByte() == 1) {
            epg = new ArrayList<>();
            in.readList(epg, Epg.class.getClassLoader());
        } else {
            epg = null;
        }
        publishTopic = in.readString();
        subscriptionTopic = in.readString();
        mqttServer = in.readString();
        mqttPort = in.readString();
        userName = in.readString();
        passWord = in.readString();
        source = in.readString();
        onPlayIndex = in.readString();
        // Each boolean travels as one byte, written as 1 or 0 and read back as true for any
        // non-zero value.
        isNeedWatchAd = in.readByte() != 0;
        isVip = in.readByte() !=0;
        playId = in.readString();
        // Read last because it is written last. readParcelable gives null back when
        // writeParcelable was handed null.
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
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(mallImage);
        dest.writeString(mallLink);
        dest.writeString(episodeCount);
        // Writes 0 for null, or 1 followed by the list, matching the flag check in the Parcel
        // constructor. An empty list is sent with flag 1 and comes back empty.
        if (episodes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(episodes);
        }
        if (epg == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(epg);
        }
        dest.writeString(publishTopic);
        dest.writeString(subscriptionTopic);
        dest.writeString(mqttServer);
        dest.writeString(mqttPort);
        dest.writeString(userName);
        dest.writeString(passWord);
        dest.writeString(source);
        dest.writeString(onPlayIndex);
        dest.writeByte((byte) (isNeedWatchAd ? 1 : 0));
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(playId);
        dest.writeParcelable(vote, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unparcelling a VodAutoPlayDetail uses this layout. VodDetail's CREATOR expects an isYouTube
     * int after episodeCount, so reading these bytes with it would shift every later field.
     */
    public static final Creator<VodAutoPlayDetail> CREATOR = new Creator<VodAutoPlayDetail>() {

        @Override
        public VodAutoPlayDetail createFromParcel(Parcel in) {
            return new VodAutoPlayDetail(in);
        }

        @Override
        public VodAutoPlayDetail[] newArray(int size) {
            return new VodAutoPlayDetail[size];
        }
    };
}
