package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An episode of a VOD. Playing it loads the VOD detail for this id, which carries its source.
 */
public class Episode implements Parcelable {
    @SerializedName("id")
    private String id;

    /**
     * Empty for series whose episodes are only numbered; the episode page then shows a grid.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("number")
    private int number;

    /**
     * Local highlight of the playing episode, set by UnitHelper; not part of the JSON.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected Episode(Parcel in) {
        id = in.readString();
        title = in.readString();
        number = in.readInt();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(number);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };
}
