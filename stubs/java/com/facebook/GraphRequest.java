// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers the account configured for this machine (system properties facebook.token, facebook.user.id, facebook.user.name, facebook.user.email).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Each callback runs later on the main thread.
     */
    public static void executeBatchAsync(GraphRequest... requests) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final GraphRequest request : requests) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    request.mCallback.onCompleted(request.me(), new GraphResponse());
                }
            });
        }
    }

    /**
     * The requested fields (id and name by default) that the configured account has, or null
     * when the token is not this machine's account.
     */
    private JSONObject me() {
        String token = System.getProperty("facebook.token");
        String id = System.getProperty("facebook.user.id");
        if (mToken == null || TextUtils.isEmpty(id) || !mToken.getToken().equals(token)) {
            return null;
        }
        String fields = mParameters.getString("fields", "id,name");
        JSONObject object = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String value = "id".equals(field) ? id : System.getProperty("facebook.user." + field);
                if (value != null) {
                    object.put(field, value);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return object;
    }
}
