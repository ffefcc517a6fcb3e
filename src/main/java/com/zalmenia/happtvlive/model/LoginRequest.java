package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login body. Email login fills email and password, Facebook the fb id and token, Google the ID
 * token.
 */
public class LoginRequest {
    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("fb_id")
    private String fbId;

    @SerializedName("fb_token")
    private String fbToken;

    @SerializedName("google_id_token")
    private String googleIdToken;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public void setGoogleIdToken(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }
}
