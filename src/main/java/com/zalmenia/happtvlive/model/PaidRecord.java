/*
 * Holds one purchase record. Gson fills the fields from the JSON keys named in the @SerializedName
 * annotations, and plain getters and setters expose them. The Parcelable members carry a record
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order, because CREATOR rebuilds each instance through that constructor.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaidRecord implements Parcelable {
    /**
     * Constants for the int stored in orderFrom. Nothing in this class checks that a parsed or set
     * value is one of them, so an unknown source number passes through unchanged.
     */
    public interface OrderFrom {
        /** 購買來源: Gash */
        int GASH = 0;
        /** 購買來源: Apple */
        int APPLE = 1;
        /** 購買來源: Google */
        int GOOGLE = 2;
        /** 購買來源: 台灣之星 */
        int TAIWAN_STAR = 3;
    }

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("order_from")
    private int orderFrom;
    /**
     * Filled from the JSON key hpoint; the getter and setter keep the lower-case h, as gethPoint
     * and sethPoint.
     */
    @SerializedName("hpoint")
    private int hPoint;
    @SerializedName("amount")
    private int amount;
    @SerializedName("currency")
    private String currency;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int gethPoint() {
        return hPoint;
    }

    public void sethPoint(int hPoint) {
        this.hPoint = hPoint;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "PaidRecord{" +
                "orderId='" + orderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", orderFrom=" + orderFrom +
                ", hPoint=" + hPoint +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }

    public PaidRecord() {
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, three ints, then one string.
     * Reordering either side without the other shifts values into the wrong fields, for example
     * amount landing in hPoint.
     */
    protected PaidRecord(Parcel in) {
        orderId = in.readString();
        createTime = in.readString();
        orderFrom = in.readInt();
        hPoint = in.readInt();
        amount = in.readInt();
        currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(createTime);
        dest.writeInt(orderFrom);
        dest.writeInt(hPoint);
        dest.writeInt(amount);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        // Zero says no field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<PaidRecord> CREATOR = new Parcelable.Creator<PaidRecord>() {
        @Override
        public PaidRecord createFromParcel(Parcel in) {
            return new PaidRecord(in);
        }

        @Override
        public PaidRecord[] newArray(int size) {
            return new PaidRecord[size];
        }
    };
}
