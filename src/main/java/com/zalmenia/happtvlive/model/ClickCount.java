package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps rate_average into an int here, so a fractional value such as 3.5 fails to parse.
 * ChannelDetail keeps the same key as a double.
 */
public class ClickCount implements Parcelable {
    @SerializedName("rate_average")
    private int rateAverage;

    @SerializedName("click_count")
    private int count;


    public ClickCount() {
    }

    public int getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(int rateAverage) {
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
        // Read order must match writeToParcel: rateAverage first, then count.
        rateAverage = in.readInt();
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
        dest.writeInt(rateAverage);
        dest.writeInt(count);
    }
}
