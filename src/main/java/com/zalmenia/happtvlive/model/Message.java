/*
 * Holds one chat message, either parsed by Gson or built with the three-argument constructor
 * before sending. It is parcelable so messages can be kept or passed between components.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A chat message, sent and received over MQTT as Gson JSON. The date is ISO UTC.
 */
public class Message implements Parcelable {
    @SerializedName("from")
    private String from;

    @SerializedName("message")
    private String message;

    @SerializedName("date")
    private String date;

    /**
     * Stores the values as given. Nothing here checks that the date is in the ISO UTC form.
     */
    public Message(String from, String message, String date) {
        this.from = from;
        this.message = message;
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    /**
     * Reads from, message and date in the order writeToParcel writes them; swapping either side
     * mixes up the fields.
     */
    protected Message(Parcel in) {
        from = in.readString();
        message = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(message);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds messages, and arrays of them, from a parcel for Android.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
