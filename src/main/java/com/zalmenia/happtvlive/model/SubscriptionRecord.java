/*
 * Holds one subscription entry that Gson parses from the JSON keys given in the @SerializedName
 * annotations, with plain getters and setters and Parcelable support for passing it between
 * Android components. The three time fields stay as the strings received, and nothing here parses
 * or compares them. The Parcel constructor and writeToParcel share one fixed order: three strings,
 * three ints, then three strings. CREATOR rebuilds instances through that constructor.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionRecord implements Parcelable {
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_title")
    private String itemTitle;
    @SerializedName("item_info")
    private String itemInfo;
    /**
     * When the JSON omits an int key, Gson leaves the field at its Java default of 0. A missing
     * hpoint or discount therefore cannot be told apart from a real zero.
     */
    @SerializedName("hpoint")
    private int hPoint;
    @SerializedName("discount")
    private int discount;
    /**
     * Kept as the int delivered under package_day. This class derives no end time from it; endTime
     * is a separate string field.
     */
    @SerializedName("package_day")
    private int packageDay;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("end_time")
    private String endTime;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int gethPoint() {
        return hPoint;
    }

    public void sethPoint(int hPoint) {
        this.hPoint = hPoint;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPackageDay() {
        return packageDay;
    }

    public void setPackageDay(int packageDay) {
        this.packageDay = packageDay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "SubscriptionRecord{" +
                "itemId='" + itemId + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", itemInfo='" + itemInfo + '\'' +
                ", hPoint=" + hPoint +
                ", discount=" + discount +
                ", packageDay=" + packageDay +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    public SubscriptionRecord() {
    }

    /**
     * Reads must follow writeToParcel: itemId, itemTitle and itemInfo, then hPoint, discount and
     * packageDay, then createTime, updateTime and endTime. Adding a field means inserting its read
     * and its write at the same position, or every later value is shifted.
     */
    protected SubscriptionRecord(Parcel in) {
        itemId = in.readString();
        itemTitle = in.readString();
        itemInfo = in.readString();
        hPoint = in.readInt();
        discount = in.readInt();
        packageDay = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemTitle);
        dest.writeString(itemInfo);
        dest.writeInt(hPoint);
        dest.writeInt(discount);
        dest.writeInt(packageDay);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubscriptionRecord> CREATOR = new Parcelable.Creator<SubscriptionRecord>() {
        @Override
        public SubscriptionRecord createFromParcel(Parcel in) {
            return new SubscriptionRecord(in);
        }

        @Override
        public SubscriptionRecord[] newArray(int size) {
            return new SubscriptionRecord[size];
        }
    };
}
