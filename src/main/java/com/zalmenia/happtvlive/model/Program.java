/*
 * Holds a voice-channel programme parsed by Gson, and is parcelable so it can be handed to other
 * components. It nests Response, the wrapper Gson fills from a channel's programme-list answer.
 * The only constructor is protected, so instances come from JSON or from a parcel.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A voice-channel programme; path is the address of its audio.
 */
public class Program implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("author")
    private String author;

    @SerializedName("album")
    private String album;

    @SerializedName("path")
    private String path;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getAlbum() {
        return album;
    }

    public String getPath() {
        return path;
    }

    /**
     * Reads name, author, album and path, all four strings, in writeToParcel's order.
     */
    protected Program(Parcel in) {
        name = in.readString();
        author = in.readString();
        album = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(album);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds programmes, and arrays of them, through this.
     */
    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    /**
     * The server's answer for a channel: its programmes in playing order.
     */
    public static class Response {
        /**
         * Null if the answer has no programs key; an empty JSON array gives an empty list.
         */
        @SerializedName("programs")
        private List<Program> programs;

        public List<Program> getPrograms() {
            return programs;
        }
    }
}
