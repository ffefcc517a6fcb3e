package com.zalmenia.happtvlive.model;

/**
 * Position of a home tab and the id of its menu.
 */
public class Tab {
    private int position;
    private String id;

    public Tab(int position, String id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }
}
