/*
 * Holds a click count and a rating average that Gson parses from click_count and rate_average, and
 * parcels them as a double followed by an int.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * rate_average is a double, as in ChannelDetail, so a fractional average such as 3.5 parses too.
 */
public class ClickCount implements Parcelable {
    @SerializedName("rate_average")
    private double rateAverage;

    @SerializedName("click_count")
    private int count;


    /**
     * Needed alongside the Parcel constructor so Gson or callers can build an empty instance with
     * both values at 0.
     */
    public ClickCount() {
    }

    public double getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(double rateAverage) {
        this.rateAverage = rateAverage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ClickCount{" +
                "rateAverage=" + rateAverage +
                ", count=" + count +
                '}';
    }

    protected ClickCount(Parcel in) {
        // Reads the double before the int, the order writeToParcel writes them; swapping either
        // side would garble both values.
        rateAverage = in.readDouble();
        count = in.readInt();
    }

    public static final Creator<ClickCount> CREATOR = new Creator<ClickCount>() {
        @Override
        public ClickCount createFromParcel(Parcel in) {
            return new ClickCount(in);
        }

        @Override
        public ClickCount[] newArray(int size) {
            return new ClickCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(rateAverage);
        dest.writeInt(count);
    }
}
