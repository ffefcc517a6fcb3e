/*
 * Wraps the Facebook SDK login flow and a Graph API profile request. Static methods start or end a
 * login through the SDK's shared LoginManager and inspect the current access token. An instance
 * owns a CallbackManager and, when constructed, registers a forwarding callback with it. The
 * hosting activity must pass its onActivityResult calls to that instance for the login outcome to
 * reach the caller's callback. getUserInfo fetches selected profile fields for a given token
 * asynchronously.
 */
package com.zalmenia.happtvlive.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookManager {
    public static void debug() {
    }

    /**
     * The read permissions that login() asks for: the basic profile and the email address.
     */
    public static final String[] PERMISSIONS = new String[]{"public_profile", "email"};

    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String GENDER = "gender";
    private static final String BIRTHDAY = "birthday";
    private static final String PICTURE = "picture";
    private static final String FIELDS = "fields";

    /**
     * Joined once at class load into "id,name,email,gender,birthday,picture", which getUserInfo
     * sends as the fields parameter.
     */
    private static final String REQUEST_FIELDS =
            TextUtils.join(",", new String[]{ID, NAME, EMAIL, GENDER, BIRTHDAY, PICTURE});

    public static void login(Activity activity) {
        // A current token is logged out first, so every call goes through a fresh login rather
        // than keeping the previous session.
        if (AccessToken.getCurrentAccessToken() != null) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }

        FacebookManager.loginWithReadPermissions(activity, PERMISSIONS);
    }

    public static void loginWithReadPermissions(Activity activity, String... permissions) {
        // The outcome arrives later, through the callback registered in config, and only once the
        // activity result has been forwarded to an instance's onActivityResult.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permissions));
    }

    public static void logout() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * Check the access token had granted the publish_actions permission or not.
     */
    public static boolean hasPublishPermission() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A missing token counts as not granted; otherwise the answer comes from the permission
        // set the token was issued with.
        return token != null && token.getPermissions().contains("publish_actions");
    }

    private CallbackManager mCallbackManager;
    private FacebookCallback<LoginResult> mLoginCallback;

    public static void getUserInfo(AccessToken token, GraphRequest.GraphJSONObjectCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(token, callback);

        Bundle parameters = new Bundle();
        parameters.putString(FIELDS, REQUEST_FIELDS);
        request.setParameters(parameters);
        // Returns immediately; the callback gets the /me JSON object, or an error response, when
        // the request completes.
        GraphRequest.executeBatchAsync(request);
    }

    public FacebookManager(FacebookCallback<LoginResult> callback) {
        mCallbackManager = CallbackManager.Factory.create();
        mLoginCallback = callback;

        // Registration happens here, so an instance must exist before a login is started if its
        // callback is to receive the result.
        config(mCallbackManager, mLoginCallback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the SDK never learns the login outcome, and none of the
        // callbacks registered in config run.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void config(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // Each of the three outcomes is passed straight on to the given callback.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A null callback is allowed; the login outcome is then ignored.
                        if (callback != null) {
                            callback.onSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }
}
