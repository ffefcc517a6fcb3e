/*
 * Extends Epg with six extra plain fields, each with a getter and setter, and adds no annotations
 * and no Parcel code of its own.
 */
package com.zalmenia.happtvlive.model;

//
// Extended Epg that contains some additional fields
//
public class EpgEx extends Epg {
    private String startTimeTw;
    private String endTimeTw;

    /**
     * groupId, grouplength and position are ints, so they start at 0 until set; the three String
     * fields start as null.
     */
    private int groupId;
    private int grouplength;
    private int position;
    private String title;

    public String getStartTimeTw() {
        return startTimeTw;
    }

    public void setStartTimeTw(String startTimeTw) {
        this.startTimeTw = startTimeTw;
    }

    public String getEndTimeTw() {
        return endTimeTw;
    }

    public void setEndTimeTw(String endTimeTw) {
        this.endTimeTw = endTimeTw;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGrouplength() {
        return grouplength;
    }

    public void setGrouplength(int grouplength) {
        this.grouplength = grouplength;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
