package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in member as the server's login answers it; LoginManager stores it as JSON.
 */
public class Member {
    @SerializedName("id")
    private String id;

    @SerializedName("member_token")
    private String memberToken;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getMemberToken() {
        return memberToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }
}
