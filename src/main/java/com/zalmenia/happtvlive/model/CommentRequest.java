/*
 * Wraps a single comment message that Gson serializes under the JSON key message and a Parcel
 * carries as one string.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentRequest implements Parcelable {
    @Expose
    @SerializedName("message")
    private String message;


    public CommentRequest() {
    }

    /**
     * Sets the message at creation; a null message stays null and writeToParcel writes it as a
     * null string.
     */
    public CommentRequest(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CommentRequest{" +
                "message='" + message + '\'' +
                '}';
    }

    protected CommentRequest(Parcel in) {
        message = in.readString();
    }

    public static final Creator<CommentRequest> CREATOR = new Creator<CommentRequest>() {
        @Override
        public CommentRequest createFromParcel(Parcel in) {
            return new CommentRequest(in);
        }

        @Override
        public CommentRequest[] newArray(int size) {
            return new CommentRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }
}
