/*
 * Declares, as abstract getters only, the channel fields callers can read without knowing the
 * concrete detail type; ChannelDetail supplies them from its own fields.
 */
package com.zalmenia.happtvlive.model;

import java.util.List;

//
// this is the base class for detail models such as ChannelDetail
//
public abstract class Detail {
    abstract public String getChannelId();
    abstract public String getChannelInfo();
    abstract public String getChannelName();
    abstract public String getMallLink();
    abstract public String getMallImage();
    abstract public String getSource();
    abstract public boolean isNeedWatchAd();
    abstract public int getMyRate();
    abstract public boolean isFavorite();
    abstract public String getPublishTopic();
    abstract public String getSubscriptionTopic();
    abstract public String getMqttServer();
    abstract public String getMqttPort();
    abstract public String getUsername();
    abstract public String getPassword();
    abstract public Vote getVote();
    /**
     * In ChannelDetail this returns null when no epg list was parsed or parcelled.
     */
    abstract public List<Epg> getEpg();
    abstract public int getIsYouTube();
    abstract public String getShareLink();
}
