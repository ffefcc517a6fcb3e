/*
 * Collects an account email, a password typed twice and a nickname, checks them locally, and
 * registers the account with the service. After a successful signup it logs in with the same
 * credentials, stores the returned member through LoginManager, and starts LoginActivity through
 * IntentBuilder.startWithFinishAffinity. Each request hides the shared progress view on both
 * outcomes and reports failures as toasts, and cancel just closes the screen.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.LoginRequest;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.SignupRequest;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

public class SignupActivity extends BaseActivity {

    @BindView(R.id.account)
    EditText mAccountText;
    @BindView(R.id.password)
    EditText mPasswordText;
    @BindView(R.id.password_retry)
    EditText mPasswordRetryText;
    @BindView(R.id.nickname)
    EditText mNicknameText;
    @BindView(R.id.progress)
    View mProgressView;

    private Activity mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        // Records the screen view and a register view event each time the screen is created.
        String label = "Profile.Register";
        AnalyticsHelper.sendScreenView(label);
        AnalyticsHelper.sendEvent(label, getResources().getString(R.string.ga_user_profile), getResources().getString(R.string.ga_view), getResources().getString(R.string.ga_register), 0);
    }

    @OnClick(R.id.btn_signup)
    void signup(View view) {
        Utils.hideSoftInput(view);
        // Every input is trimmed, so a field holding only spaces counts as empty, and " abc " is
        // checked and sent as "abc".
        final String account = mAccountText.getText().toString().trim();
        final String password = mPasswordText.getText().toString().trim();
        final String passwordRetry = mPasswordRetryText.getText().toString().trim();
        final String nickname = mNicknameText.getText().toString().trim();

        // The checks run in order and stop at the first failure, so each tap shows one toast; with
        // both the password and the nickname empty, only the password message appears.
        if (TextUtils.isEmpty(account)) {
            DialogHelper.toastMessage(mContext, R.string.alert_account_empty);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            DialogHelper.toastMessage(mContext, R.string.alert_password_empty);
            return;
        }

        if (TextUtils.isEmpty(passwordRetry)) {
            // The retry and nickname checks show their hint strings as the warning text.
            DialogHelper.toastMessage(mContext, R.string.hint_password_again);
            return;
        }

        // The comparison is exact after trimming, so "secret" and "Secret" count as different.
        if (!password.equals(passwordRetry)) {
            DialogHelper.toastMessage(mContext, R.string.warning_password_not_the_same);
            return;
        }

        if (TextUtils.isEmpty(nickname)) {
            DialogHelper.toastMessage(mContext, R.string.hint_nickname);
            return;
        }

        // account and password are final because the callbacks capture them for the follow-up
        // login in loadMember.
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                SignupRequest request = new SignupRequest();
                request.setEmail(account);
                request.setPassword(password);
                request.setNickname(nickname);
                // The account field is sent as the email, with "email" as the signup type
                // argument.
                HappyTVService.newInstance().signup(request, "email").enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if(mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }

                        DialogHelper.toastMessage(mContext, message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if(mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }

                        // A null response is treated as a server error, not a success, and no
                        // login is attempted.
                        if (response != null) {
                            DialogHelper.toastMessage(mContext, R.string.alert_sign_up_successfully);
                            // Hides the progress view and then hands it to lookupNetwork again for
                            // the login step.
                            loadMember(account, password);
                        } else {
                            DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });

    }

    /**
     * Logs in after signup and stores the answer's member, so LoginActivity then forwards to
     * MainActivity.
     */
    void loadMember(final String account, final String password) {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                LoginRequest request = new LoginRequest();
                request.setEmail(account);
                request.setPassword(password);

                // Logs in with the same "email" type and the credentials that were just
                // registered.
                HappyTVService.newInstance().login(request, "email").enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if(mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }

                        DialogHelper.toastMessage(mContext, message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if(mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }

                        try {
                            // A null or malformed member shows the generic error, and the user
                            // stays on this screen even though the account was already created.
                            Member member = GsonMapper.toObject(new Gson(), response.getResult(), Member.class);
                            if (member != null) {
                                // The member is stored before LoginActivity is started, so it is
                                // already in place when that screen opens.
                                LoginManager.setMember(mContext, member);
                                IntentBuilder.startWithFinishAffinity(mContext, LoginActivity.class);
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

    @OnClick(R.id.btn_cancel)
    void cancel() {
        // Closes the screen without sending any request.
        finish();
    }
}
