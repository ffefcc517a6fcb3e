/*
 * Carries eight strings about the device and app. Gson sends them as JSON under the exact keys in
 * the @SerializedName annotations, and a Parcel passes them between components. Every field has a
 * plain getter and setter. The Parcel form is the eight strings in declaration order, read back in
 * that same order by the Parcel constructor through CREATOR. No field is checked or defaulted, so
 * any of them may be null.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest implements Parcelable {

    @Expose
    @SerializedName("systemName")
    private String systemName;

    @Expose
    @SerializedName("systemVersion")
    private String systemVersion;

    /**
     * The JSON key is exactly the annotation string SDKVsersion. The field, getter and setter use
     * the same spelling, so all of them change together if the key changes.
     */
    @Expose
    @SerializedName("SDKVsersion")
    private String SDKVsersion;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("deviceType")
    private String deviceType;

    /**
     * These keys start with capitals, and Gson matches keys case-sensitively, so AppID and appID
     * would be different keys.
     */
    @Expose
    @SerializedName("AppID")
    private String AppID;

    @Expose
    @SerializedName("AppName")
    private String AppName;

    @Expose
    @SerializedName("AppVersion")
    private String AppVersion;


    /**
     * Leaves all eight fields null until the setters fill them.
     */
    public DeviceInfoRequest() {
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSDKVsersion() {
        return SDKVsersion;
    }

    public void setSDKVsersion(String SDKVsersion) {
        this.SDKVsersion = SDKVsersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    @Override
    public String toString() {
        return "DeviceInfoRequest{" +
                "systemName='" + systemName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", SDKVsersion='" + SDKVsersion + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", AppID='" + AppID + '\'' +
                ", AppName='" + AppName + '\'' +
                ", AppVersion='" + AppVersion + '\'' +
                '}';
    }

    /**
     * Each readString matches the writeString at the same position in writeToParcel; a null
     * written there reads back as null.
     */
    protected DeviceInfoRequest(Parcel in) {
        systemName = in.readString();
        systemVersion = in.readString();
        SDKVsersion = in.readString();
        deviceToken = in.readString();
        deviceType = in.readString();
        AppID = in.readString();
        AppName = in.readString();
        AppVersion = in.readString();
    }

    public static final Creator<DeviceInfoRequest> CREATOR = new Creator<DeviceInfoRequest>() {
        @Override
        public DeviceInfoRequest createFromParcel(Parcel in) {
            return new DeviceInfoRequest(in);
        }

        @Override
        public DeviceInfoRequest[] newArray(int size) {
            return new DeviceInfoRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor reads: systemName first, AppVersion last.
        dest.writeString(systemName);
        dest.writeString(systemVersion);
        dest.writeString(SDKVsersion);
        dest.writeString(deviceToken);
        dest.writeString(deviceType);
        dest.writeString(AppID);
        dest.writeString(AppName);
        dest.writeString(AppVersion);
    }
}
