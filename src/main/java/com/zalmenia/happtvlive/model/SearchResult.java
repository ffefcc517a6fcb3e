package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Channels of one type, as search and favorites group them. The type is a menu type (4 comic, 5
 * channel, 6 live, 7 VOD, 8 music), which ChannelAdapter takes as its page type.
 */
public class SearchResult {
    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("channels")
    private List<Block> channels;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<Block> getChannels() {
        return channels;
    }
}
