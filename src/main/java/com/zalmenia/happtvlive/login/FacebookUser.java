package com.zalmenia.happtvlive.login;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields of the Graph "me" answer, mapped from its JSON with Gson.
 */
public class FacebookUser {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
