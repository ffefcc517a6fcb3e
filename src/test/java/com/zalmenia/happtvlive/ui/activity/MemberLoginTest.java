/*
 * Tests member login, password help and sign-up against the server. Each screen is reached the way
 * a user reaches it: openMemberLogin presses the member-login button on LoginActivity and builds
 * MemberLoginActicity from the Intent that button started. Field checks and server errors show as
 * toasts, which clickAndExpect checks after each click. A successful login or sign-up stores the
 * member and moves on.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberLoginTest extends AppTest {

    /** Job 2: empty-field toasts, the server's wrong-password error, then a login that stores the member and opens MainActivity. */
    @Test
    public void emailLogin() {
        // Each check expects one toast. The first click has empty fields, then only the password
        // is missing, then the server rejects the wrong password.
        MemberLoginActicity activity = openMemberLogin();
        clickAndExpect(activity, R.id.btn_login, activity.getString(R.string.alert_account_empty));
        type(activity, R.id.account, "demo@happytv.test");
        clickAndExpect(activity, R.id.btn_login, activity.getString(R.string.alert_password_empty));
        type(activity, R.id.password, "wrong");
        clickAndExpect(activity, R.id.btn_login, "帳號或密碼錯誤");
        assertNull(LoginManager.getMember(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The password is typed with spaces around it, and the login is still expected to succeed.
        type(activity, R.id.password, " happy1234 ");
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("快樂觀眾", LoginManager.getMember(activity).getNickname());
        assertStarted(activity, MainActivity.class);
    }

    /** Job 3: verification mail and new password for the typed account; an unknown account gets the server's error. */
    @Test
    public void resendVerificationAndNewPassword() {
        MemberLoginActicity activity = openMemberLogin();
        clickAndExpect(activity, R.id.btn_forget_password, activity.getString(R.string.alert_account_empty));
        type(activity, R.id.account, "demo@happytv.test");
        clickAndExpect(activity, R.id.btn_resend_request_code, activity.getString(R.string.alert_resend_request_code_success));
        clickAndExpect(activity, R.id.btn_forget_password, activity.getString(R.string.alert_request_new_password_success));
        type(activity, R.id.account, "nobody@happytv.test");
        // Both the new-password and the resend-verification buttons are expected to show the
        // server's error for an account it doesn't know.
        clickAndExpect(activity, R.id.btn_forget_password, "查無此帳號");
        clickAndExpect(activity, R.id.btn_resend_request_code, "查無此帳號");
    }

    /** Job 4: sign up with its checks and the taken-email error, then login: the member is stored and LoginActivity forwards to MainActivity. */
    @Test
    public void signupThenLoginForwardsToMain() {
        MemberLoginActicity login = openMemberLogin();
        login.findViewById(R.id.btn_signup).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        clickAndExpect(activity, R.id.btn_signup, activity.getString(R.string.alert_account_empty));
        type(activity, R.id.account, "demo@happytv.test");
        type(activity, R.id.password, "secret1");
        type(activity, R.id.password_retry, "secret2");
        clickAndExpect(activity, R.id.btn_signup, activity.getString(R.string.warning_password_not_the_same));
        // The retry password has a trailing space; the check moves on to the nickname, so the two
        // passwords count as the same.
        type(activity, R.id.password_retry, "secret1 ");
        // With the nickname empty, the expected toast is the nickname hint text.
        clickAndExpect(activity, R.id.btn_signup, activity.getString(R.string.hint_nickname));
        type(activity, R.id.nickname, "新朋友");
        // Every field now passes the local checks, so the toast comes from the server: the account
        // already exists.
        clickAndExpect(activity, R.id.btn_signup, "此帳號已註冊");
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.account, "new@happytv.test");
        clickAndExpect(activity, R.id.btn_signup, activity.getString(R.string.alert_sign_up_successfully));
        assertEquals("新朋友", LoginManager.getMember(activity).getNickname());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The LoginActivity started by sign-up is built from that Intent. Because a member is now
        // stored, skipping its cover goes to MainActivity.
        LoginActivity cover = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.reciprocalBtn).performClick();
        assertStarted(cover, MainActivity.class);

        // A second SignupActivity is built with no Intent, only to check that cancel finishes it.
        SignupActivity cancelled = Robolectric.buildActivity(SignupActivity.class).setup().get();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertTrue(cancelled.isFinishing());
    }

    private static MemberLoginActicity openMemberLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_member_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MemberLoginActicity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MemberLoginActicity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void clickAndExpect(Activity activity, int id, String toast) {
        // Resetting first means the assertion can only see a toast raised by this click, not one
        // left by an earlier step.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks both the next started activity and that the current one is finishing.
     */
    private static void assertStarted(Activity activity, Class<?> next) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
