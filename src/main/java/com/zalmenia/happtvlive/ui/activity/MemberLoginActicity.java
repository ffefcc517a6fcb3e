/*
 * Runs the email sign-in screen. Login, resending account verification and password reset each
 * read the account field and validate it, then wait for Availability.lookupNetwork to call back
 * before sending one HappyTVService request. Every response handler hides the progress view and
 * reports through a toast, except a successful login. That path parses the result into a Member,
 * saves it through LoginManager and moves to MainActivity. A separate button opens SignupActivity.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

public class MemberLoginActicity extends BaseActivity {
    @BindView(R.id.account) EditText mAccountText;
    @BindView(R.id.password) EditText mPasswordText;
    @BindView(R.id.progress) View mProgressView;

    /**
     * Captured by the anonymous callbacks, where this would name the callback instead of the
     * activity.
     */
    private Activity mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_login);
        ButterKnife.bind(this);

        // Send GA screen
        AnalyticsHelper.sendScreenView("Profile.SignIn");
        // The same label is sent as the screen view and as the event's first argument, with the
        // other strings taken from resources and a value of zero.
        AnalyticsHelper.sendEvent("Profile.SignIn",
                getResources().getString(R.string.ga_user_profile),
                getResources().getString(R.string.ga_view),
                getResources().getString(R.string.ga_signin), 0L);
    }

    @OnClick(R.id.btn_login)
    void login(View view) {
        // Hide softInput
        Utils.hideSoftInput(view);

        // Both values are trimmed, so input made only of spaces counts as empty; they are final
        // because the anonymous callback below reads them.
        final String account = mAccountText.getText().toString().trim();
        final String password = mPasswordText.getText().toString().trim();
        // The account is checked before the password, so when both are empty only the account
        // message appears.
        if(TextUtils.isEmpty(account)){
            DialogHelper.toastMessage(mContext, R.string.alert_account_empty);
            return;
        }else if(TextUtils.isEmpty(password)){
            DialogHelper.toastMessage(mContext, R.string.alert_password_empty);
            return;
        }

        // No request is sent until the callback's available method runs; the progress view goes
        // along with the callback and is hidden again in both response branches.
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                LoginRequest request = new LoginRequest();
                request.setEmail(account);
                request.setPassword(password);
                HappyTVService.newInstance()
                        .login(request, "email")
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int code, String message) {
                                // The null check covers a response that arrives after unbind has
                                // set mProgressView to null.
                                if(mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                // Shows the server-provided message unchanged.
                                DialogHelper.toastMessage(mContext, message);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if(mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                try {
                                    // Parses the result with a fresh Gson; a null Member and
                                    // malformed JSON both end in the same unexpected-error toast.
                                    Member member = GsonMapper.toObject(new Gson(),
                                            response.getResult(), Member.class);
                                    if (member != null) {
                                        processLoginResult(member);
                                    } else {
                                        DialogHelper.toastMessage(mContext,
                                                R.string.alert_server_unexpected_error);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    DialogHelper.toastMessage(mContext,
                                            R.string.alert_server_unexpected_error);
                                }
                            }
                        }));
            }
        });
    }

    /**
     * Stores the member through LoginManager, and only then asks IntentBuilder to start
     * MainActivity with finish-affinity behavior.
     */
    void processLoginResult(Member member) {
        // 儲存登入資料
        LoginManager.setMember(mContext, member);
        // 前往首頁
        IntentBuilder.startWithFinishAffinity(mContext, MainActivity.class);
    }

    @OnClick(R.id.btn_signup)
    void signup() {
        // Signup opens on top without finishing this screen, so back returns here.
        startActivity(new Intent(mContext, SignupActivity.class));
    }

    @OnClick(R.id.btn_resend_request_code)
    void resendRequestCode() {
        // Only the account is needed here; the password field is not read.
        final String account = mAccountText.getText().toString().trim();
        if(TextUtils.isEmpty(account)){
            DialogHelper.toastMessage(mContext, R.string.alert_account_empty);
            return;
        }
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance()
                        .verifyEmail(account)
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int code, String message) {
                                if (mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(mContext, message);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if(mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                // Success shows a fixed confirmation string, and the response
                                // content is not read.
                                DialogHelper.toastMessage(mContext, R.string.alert_resend_request_code_success);
                            }
                        }));
            }
        });
    }

    @OnClick(R.id.btn_forget_password)
    void forgetPassword() {
        // Follows the same steps as resendRequestCode, but calls resendPassword with the account
        // and shows the new-password success message.
        final String account = mAccountText.getText().toString().trim();
        if(TextUtils.isEmpty(account)){
            DialogHelper.toastMessage(mContext, R.string.alert_account_empty);
            return;
        }
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance()
                        .resendPassword(account)
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int code, String message) {
                                if (mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(mContext, message);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if(mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(mContext, R.string.alert_request_new_password_success);
                            }
                        }));
            }
        });
    }
}
