/*
 * Holds a candidate's id, image, name and count as parsed from JSON, together with a second set of
 * four fields that have no SerializedName annotation. The annotated set uses the candidate_ keys;
 * the second set is reached through its own getters and setters. toString prints the first set
 * under its JSON key names. Instances cross Android component boundaries as a Parcelable built by
 * CREATOR.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Candidates implements Parcelable {

    @SerializedName("candidate_id")
    private String candidateId;

    @SerializedName("candidate_image")
    private String candidateImage;

    @SerializedName("candidate_name")
    private String candidateName;

    /**
     * Parsed as an int, so a JSON value with a fraction would fail to map.
     */
    @SerializedName("candidate_count")
    private int candidateCount;

    /**
     * Without SerializedName, any mapping of this field relies on the field name itself rather
     * than on a candidate_ key.
     */
    private String candidateId2;
    private String candidateImage2;
    private String candidateName2;
    private int candidateCount2;

    // getter and setter
    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getCandidateImage() {
        return candidateImage;
    }

    public void setCandidateImage(String candidateImage) {
        this.candidateImage = candidateImage;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public int getCandidateCount() {
        return candidateCount;
    }

    public void setCandidateCount(int candidateCount) {
        this.candidateCount = candidateCount;
    }

    public String getCandidateId2() {
        return candidateId2;
    }

    public void setCandidateId2(String candidateId2) {
        this.candidateId2 = candidateId2;
    }

    public String getCandidateImage2() {
        return candidateImage2;
    }

    public void setCandidateImage2(String candidateImage2) {
        this.candidateImage2 = candidateImage2;
    }

    public String getCandidateName2() {
        return candidateName2;
    }

    public void setCandidateName2(String candidateName2) {
        this.candidateName2 = candidateName2;
    }

    public int getCandidateCount2() {
        return candidateCount2;
    }

    public void setCandidateCount2(int candidateCount2) {
        this.candidateCount2 = candidateCount2;
    }

    @Override
    public String toString() {
        return "candidates{" +
                "candidate_id='" + candidateId + '\'' +
                ", candidate_image='" + candidateImage + '\'' +
                ", candidate_name='" + candidateName + '\'' +
                ", candidate_count='" + candidateCount + '\'' +
                '}';
    }

    /**
     * Leaves every field null or zero until setters or Gson fill them.
     */
    public Candidates() {
    }

    /**
     * Public here, unlike the protected Parcel constructors of the other models. It reads the same
     * four values, in the same order, that writeToParcel writes.
     */
    public Candidates(Parcel in) {
        candidateId = in.readString();
        candidateImage = in.readString();
        candidateName = in.readString();
        candidateCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(candidateId);
        dest.writeString(candidateImage);
        dest.writeString(candidateName);
        dest.writeInt(candidateCount);
    }

    @Override
    public int describeContents() {
        // Zero because nothing here is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling Candidates.
     */
    public static final Creator<Candidates> CREATOR = new Creator<Candidates>() {
        @Override
        public Candidates createFromParcel(Parcel in) {
            return new Candidates(in);
        }

        @Override
        public Candidates[] newArray(int size) {
            return new Candidates[size];
        }
    };
}
