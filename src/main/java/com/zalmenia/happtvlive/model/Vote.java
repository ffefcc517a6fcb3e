/*
 * Holds one vote as read from JSON, with Gson mapping each snake_case key onto a field, and lets
 * it pass between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the fields in the same order. A flag byte before the candidate list lets a null list
 * come back as null rather than as an empty list. The public empty constructor and the setters let
 * callers build a Vote field by field.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Vote implements Parcelable {
    @SerializedName("vote_id")
    private String voteId;
    @SerializedName("vote_name")
    private String voteName;
    @SerializedName("header_background")
    private String headerBackground;
    @SerializedName("vote_image")
    private String voteImage;
    @SerializedName("candidates")
    private List<Candidates> candidates;
    @SerializedName("voted_candidate")
    private String voteCandidate;
    @SerializedName("voted_time")
    private String voteTime;

    public Vote() {
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteName() {
        return voteName;
    }

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }

    public String getVoteImage() {
        return voteImage;
    }

    public void setVoteImage(String voteImage) {
        this.voteImage = voteImage;
    }

    public List<Candidates> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<Candidates> candidates) {
        this.candidates = candidates;
    }

    public String getVoteCandidate() {
        return voteCandidate;
    }

    public void setVoteCandidate(String voteCandidate) {
        this.voteCandidate = voteCandidate;
    }

    public String getVoteTime() {
        return voteTime;
    }

    public void setVoteTime(String voteTime) {
        this.voteTime = voteTime;
    }

    public String getHeaderBackground() {
        return headerBackground;
    }

    public void setHeaderBackground(String headerBackground) {
        this.headerBackground = headerBackground;
    }

    /**
     * Lists every field except headerBackground; candidates is printed through its own toString,
     * inside quotes.
     */
    @Override
    public String toString() {
        return "Vote{" +
                "vote_id='" + voteId + '\'' +
                ", vote_name='" + voteName + '\'' +
                ", vote_image='" + voteImage + '\'' +
                ", candidates='" + candidates + '\'' +
                ", voteCandidate='" + voteCandidate + '\'' +
                ", voteTime='" + voteTime + '\'' +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the flag byte and list, then
     * voteCandidate, voteTime and headerBackground last; reading out of that order would put
     * values into the wrong fields.
     */
    protected Vote(Parcel in) {
        voteId = in.readString();
        voteName = in.readString();
        voteImage = in.readString();
        // Flag 0x01 means a list follows, and the Candidates class loader lets readList rebuild
        // its elements; 0x00 restores null.
        if (in.readByte() == 0x01) {
            candidates = new ArrayList<Candidates>();
            in.readList(candidates, Candidates.class.getClassLoader());
        } else {
            candidates = null;
        }
        voteCandidate = in.readString();
        voteTime = in.readString();
        headerBackground = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voteId);
        dest.writeString(voteName);
        dest.writeString(voteImage);
        if (candidates == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(candidates);
        }
        dest.writeString(voteCandidate);
        dest.writeString(voteTime);
        dest.writeString(headerBackground);
    }

    /**
     * Android looks up this static field to rebuild a Vote from a Parcel; newArray returns an
     * array of nulls.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel in) {
            return new Vote(in);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };
}
