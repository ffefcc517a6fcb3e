package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sub-category menu, typed like Menu. Search and favorites also build one per result type.
 */
public class SubMenu {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    public SubMenu(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
