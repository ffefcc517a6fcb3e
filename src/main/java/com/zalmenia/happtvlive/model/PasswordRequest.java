/*
 * Collects an old and a new password for a change-password request. The fields keep the values
 * exactly as set. Only the getters turn them into request form, hashing the old one and encrypting
 * the new one through Encoding each time they are called. The Parcel members carry the stored
 * values, not the derived forms.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalmenia.happtvlive.util.Encoding;

public class PasswordRequest implements Parcelable {
    /**
     * Prepended to the old password before hashing, so the hash covers prefix plus password rather
     * than the password alone.
     */
    private static final String MAGIC_PREFIX = "h@ppytvXXX";
    @SerializedName("old_password")
    @Expose
    private String oldPassword;
    @SerializedName("new_password")
    @Expose
    private String newPassword;

    public PasswordRequest() {
    }

    public String getOldPassword() {
        // A null oldPassword is concatenated as the text null under Java string rules, so a hash
        // is still produced.
        return Encoding.sha256Hash(MAGIC_PREFIX + oldPassword);
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        // The stored value is encrypted afresh on every call; the field itself is never replaced
        // by the encrypted form.
        return Encoding.aes128Encrypt(newPassword);
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public String toString() {
        return "PasswordRequest{" +
                "oldPassword='" + oldPassword + '\'' +
                ", newPassword='" + newPassword + '\'' +
                '}';
    }

    protected PasswordRequest(Parcel in) {
        oldPassword = in.readString();
        newPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oldPassword);
        dest.writeString(newPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PasswordRequest> CREATOR = new Parcelable.Creator<PasswordRequest>() {
        @Override
        public PasswordRequest createFromParcel(Parcel in) {
            return new PasswordRequest(in);
        }

        @Override
        public PasswordRequest[] newArray(int size) {
            return new PasswordRequest[size];
        }
    };
}
