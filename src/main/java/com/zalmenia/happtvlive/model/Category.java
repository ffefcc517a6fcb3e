/*
 * Holds a category's name and channel list as Gson fills them; a field missing from the JSON stays
 * null.
 */
package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A voice-channel category and its channels.
 */
public class Category {
    @SerializedName("name")
    private String name;

    @SerializedName("channels")
    private List<Block> channels;

    public String getName() {
        return name;
    }

    public List<Block> getChannels() {
        return channels;
    }
}
