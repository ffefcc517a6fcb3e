/*
 * Carries a comment from the server's JSON and lets it pass between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the three strings in the same
 * order.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a VOD, with its author's nickname and ISO UTC time.
 */
public class Comment implements Parcelable {
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("message")
    private String message;

    @SerializedName("create_time")
    private String createTime;

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: nickname, message, then time.
     * Reordering one side without the other swaps the values.
     */
    protected Comment(Parcel in) {
        nickname = in.readString();
        message = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(message);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild comments, and arrays of them, from a parcel.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
