/*
 * Wraps Google Sign-In through a Play services GoogleApiClient. The constructor builds a client
 * that asks for email, profile and an ID token for the web client id, and ties the client's
 * lifetime to the given activity. login opens the sign-in screen under RC_SIGN_IN, onStart
 * attempts a silent sign-in, and onActivityResult extracts the result from the returned Intent.
 * Every sign-in outcome, silent or interactive, reaches the caller through SignInResultCallback.
 * Sign-out and access revocation run asynchronously and report their Status to an optional
 * callback.
 */
package com.zalmenia.happtvlive.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.zalmenia.happtvlive.R;

public class GoogleManager {

    /**
     * Used both for the sign-in screen and for starting a connection resolution, so results from
     * both come back through onActivityResult under this code.
     */
    public static final int RC_SIGN_IN = 9001;

    public interface SignInResultCallback {
        /**
         * The status argument is null on every call made by this class; success or failure must be
         * read from result.
         */
        void onResult(GoogleSignInResult result, Status status);
    }

    /**
     * True only when Play services reports SUCCESS; a missing, outdated or disabled installation
     * returns false.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        return result == ConnectionResult.SUCCESS;
    }

    private AppCompatActivity mActivity;
    private GoogleApiClient mApiClient;
    private SignInResultCallback mCallback;

    public GoogleManager(AppCompatActivity activity, SignInResultCallback cb,
                         GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Must be assigned before config runs, because config reads the web client id string
        // through mActivity.
        mActivity = activity;
        mCallback = cb;
        config(activity, connectionFailedListener);
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    private void config(AppCompatActivity activity,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Set configuration information.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(mActivity.getString(R.string.default_web_client_id))
                .build();

        // enableAutoManage connects and disconnects the client with the activity's lifecycle, and
        // by default allows only one auto-managed client per activity.
        mApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public void onStart() {
        if (mApiClient == null) return;

        // A silent sign-in makes no UI appear, so it is safe to call on each start.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.  Cross-device
            // single sign-on will occur in this branch.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult result) {
                    handleSignInResult(result);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // The result may carry a failure, such as a cancelled sign-in, so callers should check
            // isSuccess before using the account.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (mCallback != null) {
            mCallback.onResult(result, null);
        }
    }

    public void login() {
        // Relies on the client built in the constructor; the outcome comes back through the
        // activity's onActivityResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mApiClient);
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void logout() {
        // Passes a no-op callback so callers that ignore the outcome need not supply one.
        logout(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
            }
        });
    }

    public void logout(final ResultCallback<Status> resultCallback) {
        Auth.GoogleSignInApi.signOut(mApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                if (resultCallback != null) {
                    resultCallback.onResult(status);
                }
            }
        });
    }

    public void revokeAccess() {
        // Same no-op pattern as logout(); revocation also removes the app's granted scopes, not
        // just the local session.
        revokeAccess(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
            }
        });
    }

    public void revokeAccess(final ResultCallback<Status> resultCallback) {
        Auth.GoogleSignInApi.revokeAccess(mApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (resultCallback != null) {
                            resultCallback.onResult(status);
                        }
                    }
                }
        );
    }

    /**
     * This class does not register this method with the client; the listener passed to the
     * constructor has to forward its failures here.
     */
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(mActivity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // When the resolution screen cannot be started, the method simply tries connecting
                // again.
                mApiClient.connect();
            }
        }
    }
}
