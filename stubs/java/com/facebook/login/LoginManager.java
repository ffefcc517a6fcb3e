// Stand-in for the Facebook SDK's LoginManager: signs in the account configured for this machine (system properties facebook.user.id and facebook.token) through an activity result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class LoginManager {

    /**
     * The sign-in intent's action and the request code it is started under.
     */
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE_LOGIN = 0xFB01;

    private static final String EXTRA_USER_ID = "facebook.user.id";
    private static final String EXTRA_TOKEN = "facebook.token";
    private static final String EXTRA_PERMISSIONS = "permissions";

    private static LoginManager sInstance;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * Starts the sign-in screen for result. Its intent carries the configured account, if any,
     * and the answer comes back when that intent is handed back as the result data to a
     * CallbackManager that a callback was registered with.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_USER_ID, System.getProperty("facebook.user.id"));
        intent.putExtra(EXTRA_TOKEN, System.getProperty("facebook.token"));
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE_LOGIN, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                    return;
                }
                String token = data.getStringExtra(EXTRA_TOKEN);
                if (TextUtils.isEmpty(data.getStringExtra(EXTRA_USER_ID)) || TextUtils.isEmpty(token)) {
                    callback.onError(new FacebookException("No Facebook account is set up on this device"));
                    return;
                }
                ArrayList<String> permissions = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
                AccessToken accessToken = new AccessToken(token,
                        new HashSet<>(permissions != null ? permissions : new ArrayList<String>()));
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }
}
