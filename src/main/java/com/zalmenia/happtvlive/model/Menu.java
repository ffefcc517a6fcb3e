/*
 * Gson fills a home menu's id, title, numeric type and sub-menus from the server's JSON. The class
 * has no setters, so these values stay as parsed.
 */
package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A top-level home menu. Type 1 hot, 2 sub-categories, 3 voice channels, 4 to 8 channel lists.
 */
public class Menu {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    /**
     * Null when the JSON carries no sub_menus.
     */
    @SerializedName("sub_menus")
    private List<SubMenu> subMenus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<SubMenu> getSubMenus() {
        return subMenus;
    }
}
