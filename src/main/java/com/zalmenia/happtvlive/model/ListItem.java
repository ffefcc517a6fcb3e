/*
 * Describes one settings row built in code rather than parsed from JSON. The name comes from the
 * constructor, while value, icon and indicator start at 0, 0 and false until their setters run.
 * The row is parceled so a list of rows can be passed around.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of a settings list: its text, the value its click is told by, an optional start icon (0
 * for none) and whether the row shows its indicator.
 */
public class ListItem implements Parcelable {
    private String name;
    private int value;
    private int icon;
    private boolean showIndicator;

    public ListItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    /**
     * Reads name, value, icon and the indicator flag in writeToParcel's order. The flag travels as
     * a byte: 1 for true, 0 for false, and any nonzero byte reads back as true.
     */
    protected ListItem(Parcel in) {
        name = in.readString();
        value = in.readInt();
        icon = in.readInt();
        showIndicator = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
        dest.writeInt(icon);
        dest.writeByte((byte) (showIndicator ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's hook for rebuilding rows, and arrays of them, from a parcel.
     */
    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
