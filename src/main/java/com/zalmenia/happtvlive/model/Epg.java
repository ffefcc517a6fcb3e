/*
 * Holds one schedule entry, either parsed by Gson or built through the no-arg constructor and
 * setters. It parcels its five strings so an entry can travel between components.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One programme of a live channel's schedule. Start and end are ISO UTC strings; type "LIVE"
 * marks a live broadcast.
 */
public class Epg implements Parcelable {
    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("remark")
    private String remark;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    /**
     * The no-arg constructor lets code build an entry and fill it through the setters; Gson can
     * also use it.
     */
    public Epg() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Must read type, name, remark, start and end in exactly the order writeToParcel writes them.
     * A parcel holds values only by position, not by name, so any mismatch assigns strings to the
     * wrong fields.
     */
    protected Epg(Parcel in) {
        type = in.readString();
        name = in.readString();
        remark = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    /**
     * flags is ignored and every field is written, null strings included; readString gives a null
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable for rebuilding entries and arrays of them.
     */
    public static final Creator<Epg> CREATOR = new Creator<Epg>() {
        @Override
        public Epg createFromParcel(Parcel in) {
            return new Epg(in);
        }

        @Override
        public Epg[] newArray(int size) {
            return new Epg[size];
        }
    };
}
