package com.zalmenia.happtvlive.ui.recycler;

/**
 * Where a list row stands in its group: the group's id and title, the row's position in the
 * group and the group's length. StickySectionDecoration draws a header above each group's first
 * row.
 */
public class GroupInfo {

    private int mGroupId;
    private String mTitle;
    private int mPosition;
    private int mGroupLength;

    public GroupInfo(int groupId, String title) {
        mGroupId = groupId;
        mTitle = title;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setGroupLength(int groupLength) {
        mGroupLength = groupLength;
    }

    public boolean isFirstViewInGroup() {
        return mPosition == 0;
    }

    public boolean isLastViewInGroup() {
        return mPosition == mGroupLength - 1;
    }
}
