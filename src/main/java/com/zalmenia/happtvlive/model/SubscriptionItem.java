/*
 * Holds a subscription offer from the server's JSON and parcels it so it can move between screens.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription paid from the point balance; it costs point minus discount.
 */
public class SubscriptionItem implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("info")
    private String info;

    @SerializedName("point")
    private int point;

    /**
     * The price in points is point minus discount. For example, point 500 with discount 100 costs
     * 400 points of the balance.
     */
    @SerializedName("discount")
    private int discount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public int getPoint() {
        return point;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * Reads the strings id, title and info, then the ints point and discount, matching
     * writeToParcel exactly. Reordering either side corrupts the item.
     */
    protected SubscriptionItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        info = in.readString();
        point = in.readInt();
        discount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(info);
        dest.writeInt(point);
        dest.writeInt(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's factory for rebuilding items, and arrays of them, from a parcel.
     */
    public static final Creator<SubscriptionItem> CREATOR = new Creator<SubscriptionItem>() {
        @Override
        public SubscriptionItem createFromParcel(Parcel in) {
            return new SubscriptionItem(in);
        }

        @Override
        public SubscriptionItem[] newArray(int size) {
            return new SubscriptionItem[size];
        }
    };
}
