/*
 * Logs the new Firebase instance ID token whenever Firebase reports a refresh; nothing here stores
 * the token or sends it to a server.
 */
package com.zalmenia.happtvlive.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zalmenia.happtvlive.util.Logger;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.d("FCM Refreshed token: " + refreshedToken);
    }
}
