/*
 * Runs the entry screen. A full-screen cover dialog shows a server banner with a countdown skip
 * button, and the login buttons lie beneath it. findToken is the shared exit from the cover: if a
 * stored member is logged in, it sends device info and opens MainActivity; otherwise the user
 * picks Facebook, Google or member login. The Facebook and Google managers are built on the first
 * tap and get their results through onActivityResult. Each hands a token to the server login call,
 * and the Member in the reply is stored before MainActivity opens; the mPause flag lets onResume
 * re-run findToken after the user comes back from another screen.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.FacebookManager;
import com.zalmenia.happtvlive.login.FacebookUser;
import com.zalmenia.happtvlive.login.GoogleManager;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Banner;
import com.zalmenia.happtvlive.model.DeviceInfoRequest;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.LoginRequest;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.zalmenia.happtvlive.util.helper.UnitHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Passed to Availability.lookupNetwork for both server logins and hidden again in every reply
     * callback, success or error.
     */
    @BindView(R.id.progress)
    View mProgressView;

    private ImageView imageBg;
    private TextView reciprocalBtn;

    private GoogleManager mGoogleManager;
    private FacebookManager mFacebookManager;

    /**
     * The activity itself, used as the context in every callback.
     */
    private AppCompatActivity mContext = this;
    /**
     * Countdown length in seconds, taken from the banner.
     */
    private long second;
    /**
     * Set in onPause and cleared in onResume, so findToken runs on resume only after a pause, not
     * on the first resume that follows onCreate.
     */
    private boolean mPause = false;
    /**
     * Cover overlay. It stays referenced after dismissal, so callers test isShowing rather than
     * null to know whether it is still up.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        AnalyticsHelper.sendScreenView("Profile.Welcome");
        AnalyticsHelper.sendEvent("Profile.Welcome", getResources().getString(R.string.ga_user_profile), getResources().getString(R.string.ga_view), getResources().getString(R.string.ga_welcome), 0L);

        // The cover's views belong to this dialog, so they are looked up through it rather than
        // through the activity layout.
        dialog = new Dialog(LoginActivity.this, R.style.AppTheme_PopupOverlay);
        dialog.setContentView(R.layout.activity_cover_page);
        UnitHelper.getAdvertisingIdIdThread(mContext);
        imageBg = (ImageView) dialog.findViewById(R.id.imageBg);
        getBannerImage();
        reciprocalBtn = (TextView) dialog.findViewById(R.id.reciprocalBtn);
        // Skip closes the cover at once and checks for a stored login; a running countdown still
        // ends, but then finds the cover gone and does nothing.
        reciprocalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                findToken();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the banner for the ENTRANCE location once a network is available. A server error
     * skips the cover through findToken. A reply that cannot be parsed into a Banner only shows a
     * toast, leaving the cover up with no countdown.
     */
    void getBannerImage() {
        Availability.lookupNetwork(mContext, null, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getBannerInSpecifyLocation("ENTRANCE")
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int statusCode, String error) {
                                findToken();
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                try {
                                    Banner banner = GsonMapper.toObject(new Gson(), response.getResult(), Banner.class);
                                    updateBanner(banner);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                                }

                            }
                        }));
            }
        });
    }

    /**
     * No banner or an empty path clears the image and starts no countdown, so the cover stays until
     * the skip button is pressed.
     */
    void updateBanner(final Banner banner) {
        if (banner != null && !TextUtils.isEmpty(banner.getPath())) {
            // A path containing .gif goes through Glide as an animated image with no disk cache;
            // any other path goes through Picasso, resized to fit the view.
            if (banner.getPath().contains(".gif")) {
                Glide.with(mContext).load(banner.getPath())
                        .asGif().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageBg);
            } else {
                Picasso.with(mContext).load(banner.getPath()).fit().into(imageBg);
            }
            second = banner.getSecond();
            // -1 means no duration was given; fall back to 15 seconds
            if (second == -1){
                second = 15;
            }
            countDownInterval(second);
            // Tapping the banner opens its source link only when one is set; the countdown keeps
            // running meanwhile.
            imageBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(banner.getSource())){
                        IntentBuilder.openLink(mContext, banner.getSource());
                    }
                }
            });
        } else {
            imageBg.setImageBitmap(null);
        }
    }

    /**
     * The timer lasts time - 1 seconds and ticks every second. With the default of 15 it runs for
     * 14000 ms, so the button label counts down from about 14 before onFinish closes the cover.
     */
    void countDownInterval(long time) {
        new CountDownTimer((time - 1) * 1000, 1000) {
            @Override
            public void onTick(long timeLeft) {
                // Integer division truncates, so 4999 ms left shows as 4, which is then padded to
                // 04 below.
                timeLeft = timeLeft / 1000;
                String secondsText = Long.toString(timeLeft);
                if (secondsText.length() == 1) {
                    secondsText = "0" + secondsText;
                }
                reciprocalBtn.setText(getResources().getString(R.string.jump) + " " + secondsText);
            }

            @Override
            public void onFinish() {
                // Ending the countdown while the cover still shows has the same effect as pressing
                // skip; once skip or findToken has closed the cover, it does nothing.
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                    findToken();
                }
            }
        }.start();
    }

    /**
     * Reports this device to the server for the stored member: the OS release as both system and
     * SDK version, the Firebase token, and the app's package name and version name. Both replies
     * are ignored. The member is read without a null check, so this relies on findToken having
     * found one.
     */
    void sendUserDeviceInfo() {
        Availability.lookupNetwork(mContext, null, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                String token = FirebaseInstanceId.getInstance().getToken();

                String versionName = null;
                String packageName = null;
                try {
                    PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                    versionName = packageInfo.versionName;
                    packageName = packageInfo.packageName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = Build.VERSION.RELEASE;

                DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest();
                deviceInfoRequest.setSystemName("Android");
                deviceInfoRequest.setSystemVersion(version);
                deviceInfoRequest.setSDKVsersion(version);
                deviceInfoRequest.setDeviceToken(token);
                deviceInfoRequest.setDeviceType("2");
                deviceInfoRequest.setAppID("");
                deviceInfoRequest.setAppName(packageName);
                deviceInfoRequest.setAppVersion(versionName);

                // The Firebase token goes both as its own argument and inside the request body.
                HappyTVService.newInstance().userDeviceInfo(member.getId(), member.getMemberToken(), token, deviceInfoRequest)
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int statusCode, String error) {

                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {

                            }
                        }));
            }
        });
    }

    /**
     * Closes the cover, then moves on only if a stored member exists and is logged in. Otherwise
     * the user stays on the login buttons. It runs from skip, the countdown's end while the cover
     * shows, banner error and onResume.
     */
    void findToken() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (LoginManager.getMember(mContext) != null) {
            if (LoginManager.isLogin(mContext)) {
                sendUserDeviceInfo();
                loginSuccess();
            }
        }
    }

    /**
     * Finishing here keeps Back from returning to the login screen.
     */
    void loginSuccess() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the Facebook manager with its login callback. A successful login requests the user's
     * profile from the Graph API, turns that JSON into a FacebookUser with Gson and passes it,
     * with the access token string, to the server login. Cancel does nothing, and errors show
     * their message. If building the manager throws, the field stays null and a toast is shown.
     */
    void initFacebookManager() {
        try {
            mFacebookManager = new FacebookManager(new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(final LoginResult loginResult) {
                    FacebookManager.getUserInfo(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A failed profile request gives no object: the login fails there.
                            if (object == null) {
                                DialogHelper.toastMessage(mContext, R.string.fb_login_error);
                                return;
                            }
                            FacebookUser facebookUser = new Gson().fromJson(object.toString(), FacebookUser.class);
                            if (facebookUser != null) {
                                facebookLogin(loginResult.getAccessToken().getToken(), facebookUser);
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    DialogHelper.toastMessage(mContext, error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.toastMessage(mContext, R.string.fb_login_error);
        }
    }

    /**
     * Builds the Google manager, passing this activity as its connection-failure listener. A
     * successful sign-in that yields an account goes to the server login, and a failed one shows
     * its status message. A throw while building leaves the field null and shows a toast.
     */
    void initGoogleManager() {
        try {
            mGoogleManager = new GoogleManager(mContext, new GoogleManager.SignInResultCallback() {
                @Override
                public void onResult(@NonNull GoogleSignInResult result, @NonNull Status status) {
                    if (result.isSuccess()) {
                        GoogleSignInAccount acct = result.getSignInAccount();
                        if (acct != null) {
                            googleLogin(acct);
                        }
                    } else {
                        DialogHelper.toastMessage(mContext, result.getStatus().getStatusMessage());
                    }
                }
            }, this);
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.toastMessage(mContext, R.string.google_login_error);
        }
    }

    /**
     * Sends the Facebook user id and access token to the server login for the facebook provider.
     * The progress view goes to lookupNetwork and is hidden when either reply arrives. A reply
     * parsed to a null Member, or invalid JSON, shows an unexpected-error toast instead of logging
     * in.
     */
    void facebookLogin(@NonNull final String token, @NonNull final FacebookUser user) {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                LoginRequest request = new LoginRequest();
                request.setFbId(user.getId());
                request.setFbToken(token);
                HappyTVService.newInstance().login(request, "facebook")
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int statusCode, String error) {
                                if (mProgressView != null) {
                                    mProgressView.setVisibility(View.GONE);
                                }
                                DialogHelper.toastMessage(mContext, error);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if (mProgressView != null) {
                                    mProgressView.setVisibility(View.GONE);
                                }
                                Member member = null;
                                try {
                                    member = GsonMapper.toObject(new Gson(), response.getResult(), Member.class);
                                    if (member != null) {
                                        processLoginResult(member);
                                    } else {
                                        DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                                }
                            }
                        }));

            }
        });

    }

    /**
     * Same flow as the Facebook login, but the request carries only the Google ID token and uses
     * the google provider.
     */
    void googleLogin(@NonNull final GoogleSignInAccount user) {

        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                LoginRequest request = new LoginRequest();
                request.setGoogleIdToken(user.getIdToken());
                HappyTVService.newInstance().login(request, "google")
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int statusCode, String error) {
                                if (mProgressView != null) {
                                    mProgressView.setVisibility(View.GONE);
                                }
                                DialogHelper.toastMessage(mContext, error);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if (mProgressView != null) {
                                    mProgressView.setVisibility(View.GONE);
                                }
                                Member member = null;
                                try {
                                    member = GsonMapper.toObject(new Gson(), response.getResult(), Member.class);
                                    if (member != null) {
                                        processLoginResult(member);
                                    } else {
                                        DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                                }
                            }
                        }));

            }
        });

    }


    @OnClick(R.id.tos_text)
    void showTos() {
    }

    @OnClick(R.id.privacy_text)
    void showPrivacy() {
    }

    /**
     * The manager is built only on the first tap; later taps reuse it and its callback.
     */
    @OnClick(R.id.btn_facebook_login)
    void facebookLogin() {
        if (mFacebookManager == null) {
            initFacebookManager();
        }

        FacebookManager.login(mContext);
    }

    @OnClick(R.id.btn_google_login)
    void googleLogin() {
        if (mGoogleManager == null) {
            initGoogleManager();
        }
        // Still null when creating it failed; that failure has shown its toast.
        if (mGoogleManager != null) {
            mGoogleManager.login();
        }
    }

    /**
     * The login screen stays beneath this one. When the user returns, onResume runs findToken, so
     * a login completed there moves on to MainActivity.
     */
    @OnClick(R.id.btn_member_login)
    void memberLogin() {
        Intent intent = new Intent(mContext, MemberLoginActicity.class);
        startActivity(intent);
    }

    /**
     * Stores the member first so later findToken calls see it, then opens MainActivity through
     * IntentBuilder. No device info is sent on this path.
     */
    void processLoginResult(Member member) {
        LoginManager.setMember(mContext, member);
        IntentBuilder.startWithFinishAffinity(mContext, MainActivity.class);
    }


    /**
     * Forwards onStart to the Google manager only once it exists, which is after the first Google
     * tap.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleManager != null) {
            mGoogleManager.onStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPause) {
            mPause = false;
            findToken();
        }
    }

    /**
     * Every result goes to each manager that exists. Each call is wrapped on its own, so an
     * exception from one shows its toast without stopping the other.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFacebookManager != null) {
            try {
                mFacebookManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.toastMessage(mContext, R.string.fb_login_error);
            }
        }
        if (mGoogleManager != null) {
            try {
                mGoogleManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.toastMessage(mContext, R.string.google_login_error);
            }
        }
    }

    /**
     * Lets the Google manager react first, then shows the connection error message whether or not
     * the manager exists.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (mGoogleManager != null) {
            mGoogleManager.onConnectionFailed(connectionResult);
        }
        DialogHelper.toastMessage(mContext, connectionResult.getErrorMessage());
    }
}
