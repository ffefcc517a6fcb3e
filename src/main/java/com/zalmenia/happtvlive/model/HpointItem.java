/*
 * Holds a point package from the server's JSON. It is parceled so it can move between screens, and
 * it is also sent whole as the item of an OrderRequest.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A point package. The id is the Play product id; the price is amount minus discount in the
 * currency.
 */
public class HpointItem implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("point")
    private int point;

    @SerializedName("amount")
    private int amount;

    @SerializedName("discount")
    private int discount;

    @SerializedName("currency")
    private String currency;

    public String getId() {
        return id;
    }

    public int getPoint() {
        return point;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The discount is subtracted from the amount to get the price. For example, amount 150 with
     * discount 30 gives 120 in the item's currency.
     */
    public int getDiscount() {
        return discount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Reads id, point, amount, discount and currency in writeToParcel's order. The three ints sit
     * between the two strings, so a mismatch shifts every later value.
     */
    protected HpointItem(Parcel in) {
        id = in.readString();
        point = in.readInt();
        amount = in.readInt();
        discount = in.readInt();
        currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(point);
        dest.writeInt(amount);
        dest.writeInt(discount);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild items, and arrays of them, from a parcel.
     */
    public static final Creator<HpointItem> CREATOR = new Creator<HpointItem>() {
        @Override
        public HpointItem createFromParcel(Parcel in) {
            return new HpointItem(in);
        }

        @Override
        public HpointItem[] newArray(int size) {
            return new HpointItem[size];
        }
    };
}
