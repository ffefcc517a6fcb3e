// Stand-in for Play services' Auth: Google Sign-In answering with the account configured for this machine (system property google.id.token).
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {

        /**
         * The sign-in intent's action.
         */
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

        private static final String EXTRA_ID_TOKEN = "google.id.token";

        /**
         * The intent carries the configured account, if any; handed back as the activity result
         * data, getSignInResultFromIntent reads it.
         */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_ID_TOKEN, System.getProperty("google.id.token"));
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new GoogleSignInResult(null, new Status(Status.CANCELED, "Sign-in was cancelled"));
            }
            String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
            if (TextUtils.isEmpty(idToken)) {
                return new GoogleSignInResult(null, new Status(Status.ERROR, "No Google account is set up on this device"));
            }
            return new GoogleSignInResult(new GoogleSignInAccount(idToken), new Status(Status.SUCCESS, null));
        }

        /**
         * No credentials are cached here, so a silent sign-in always needs the sign-in screen; the
         * result carries no message, as nothing went wrong.
         */
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            return new OptionalPendingResult<>(
                    new GoogleSignInResult(null, new Status(Status.SIGN_IN_REQUIRED, null)));
        }

        public OptionalPendingResult<Status> signOut(GoogleApiClient client) {
            return new OptionalPendingResult<>(new Status(Status.SUCCESS, null));
        }

        public OptionalPendingResult<Status> revokeAccess(GoogleApiClient client) {
            return new OptionalPendingResult<>(new Status(Status.SUCCESS, null));
        }
    }
}
