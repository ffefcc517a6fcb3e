/*
 * Wraps a response envelope made of a return message, a return code and an untyped result, and
 * checks the code against fixed values. The result is declared as Object, so Gson stores it in its
 * generic form, and the Parcel carries it with writeValue and readValue.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HappyTVResponse implements Parcelable {

    @SerializedName("retMessage")
    private String retMessage;

    @SerializedName("retCode")
    private int retCode;

    @SerializedName("result")
    private Object result;

    public HappyTVResponse() {
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public boolean isMemberTokenExpired() {
        // True only when retCode is 2003, the NEED_LOGIN constant in Code.
        return retCode == Code.NEED_LOGIN;
    }

    public boolean isPermissionNotGranted() {
        // Compares against the literal 2006, which is not among the Code constants.
        return retCode == 2006;
    }

    @Override
    public String toString() {
        return "HappyTVResponse{" +
                "retMessage='" + retMessage + '\'' +
                ", retCode=" + retCode +
                ", result=" + result +
                '}';
    }

    protected HappyTVResponse(Parcel in) {
        retMessage = in.readString();
        retCode = in.readInt();
        // readValue rebuilds whatever writeValue stored, using the type tag written with it.
        result = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<HappyTVResponse> CREATOR = new Creator<HappyTVResponse>() {
        @Override
        public HappyTVResponse createFromParcel(Parcel in) {
            return new HappyTVResponse(in);
        }

        @Override
        public HappyTVResponse[] newArray(int size) {
            return new HappyTVResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retMessage);
        dest.writeInt(retCode);
        // writeValue handles only the value types Parcel supports and throws at run time for any
        // other, so result must hold one of those.
        dest.writeValue(result);
    }


    /**
     * Named retCode values to compare getRetCode against; for example, a retCode of 3001 equals
     * NO_RECORD.
     */
    public interface Code {
        int SUCCESS = 0;
        int NEED_LOGIN = 2003;
        int NOT_VIP = 2011;
        int NO_RECORD = 3001;
    }
}
