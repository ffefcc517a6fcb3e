package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner shown at a location (ENTRANCE cover, HPOINT and SUBSCRIPTION headers).
 */
public class Banner {
    @SerializedName("path")
    private String path;

    /**
     * Seconds the cover stays up; -1 when the server gives none.
     */
    @SerializedName("second")
    private int second;

    /**
     * Link opened when the banner is tapped.
     */
    @SerializedName("source")
    private String source;

    public String getPath() {
        return path;
    }

    public int getSecond() {
        return second;
    }

    public String getSource() {
        return source;
    }
}
