/*
 * Drives LoginActivity under Robolectric against the server that AppTest provides. The first three
 * tests check the entrance cover dialog: its countdown, the banner tap, and skip. With a stored
 * member, skip goes on to MainActivity and posts device info once. Without a member, the
 * countdown's end closes the cover. An answer without a banner keeps the cover up. The other tests
 * check Facebook and Google sign-in, which read their accounts from system properties that each
 * test sets. signInAndCheck is the shared ending of both successful sign-ins.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Member;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * System properties live for the whole JVM, so any account a test set would reach later tests;
     * every key is cleared, set or not.
     */
    @After
    public void clearAccounts() {
        for (String key : new String[]{"facebook.user.id", "facebook.token", "facebook.user.name", "google.id.token"}) {
            System.clearProperty(key);
        }
    }

    /** Job 1: the ENTRANCE cover counts down; skip with a stored member goes on to MainActivity and sends the device info, once, even after the countdown ends. */
    @Test
    public void coverCountsDownThenSkipOpensMainOnce() throws Exception {
        Member member = loginDemo();
        final List<String> sent = new ArrayList<>();
        // Registers a handler for this member's device path on the shared server. Each request is
        // recorded as the Member-Token header, the query string and the whole body, joined by
        // spaces, and is answered with retCode 0.
        mServer.createContext("/members/" + member.getId() + "/device", exchange -> {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            sent.add(exchange.getRequestHeaders().getFirst("Member-Token") + " " + exchange.getRequestURI().getQuery() + " "
                    + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] reply = "{\"retCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover.isShowing());
        String countdown = ((TextView) cover.findViewById(R.id.reciprocalBtn)).getText().toString();
        // The label is the jump text followed by 01 or 02, depending on how much of the countdown
        // passed while settling.
        assertTrue(countdown, countdown.matches(activity.getString(R.string.jump) + " 0[12]"));
        // Tapping the cover image opens the banner's link as a view Intent; the cover stays up for
        // the skip that follows.
        cover.findViewById(R.id.imageBg).performClick();
        assertEquals("https://www.happytv.test/event", shadowOf(activity).getNextStartedActivity().getDataString());

        cover.findViewById(R.id.reciprocalBtn).performClick();
        settle();
        assertFalse(cover.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Two seconds pass after skip, long enough for the countdown to finish. No second started
        // activity and a single device request show that skip ended the countdown's path.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, sent.size());
        // The recorded line starts with the member token, then the query carrying the Firebase
        // token; the JSON body follows.
        assertTrue(sent.get(0), sent.get(0).startsWith(member.getMemberToken() + " device_token=" + FirebaseInstanceId.getInstance().getToken()));
        assertTrue(sent.get(0), sent.get(0).contains("\"AppVersion\":\"1.0\""));
    }

    /** Job 1: the countdown's end closes the cover; with no member stored the login buttons stay. */
    @Test
    public void countdownEndWithoutMemberStaysOnLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover.isShowing());
        // Two seconds outlast the countdown; with no member stored, its end only closes the cover.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(cover.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Job 1: an ENTRANCE answer without a banner leaves the cover, with no countdown, until skip. */
    @Test
    public void noBannerKeepsCoverUntilSkip() {
        // The entrance path now answers with a bare retCode 0, so the cover gets no banner and no
        // countdown.
        answer("/banners/ENTRANCE", "{\"retCode\":0}");
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        Dialog cover = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(cover.isShowing());
        cover.findViewById(R.id.reciprocalBtn).performClick();
        assertFalse(cover.isShowing());
    }

    /** Job 5: a failed Facebook profile request shows the Facebook error and logs nobody in. */
    @Test
    public void facebookProfileFailureShowsError() {
        System.setProperty("facebook.user.id", "fb-42");
        System.setProperty("facebook.token", "fb-token");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_facebook_login).performClick();
        // The Intent the activity started for sign-in is fed back as its own OK result.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        // The user id is cleared after the result is delivered but before settle runs the queued
        // work; the toast expected afterwards is the Facebook error.
        System.clearProperty("facebook.user.id");
        settle();
        assertEquals(activity.getString(R.string.fb_login_error), ShadowToast.getTextOfLatestToast());
        assertNull(LoginManager.getMember(activity));
    }

    /** Job 5: Facebook sign-in through the stand-in, then the server's "facebook" login stores the member. */
    @Test
    public void facebookLoginStoresMemberAndOpensMain() {
        System.setProperty("facebook.user.id", "fb-42");
        System.setProperty("facebook.token", "fb-token");
        System.setProperty("facebook.user.name", "Fan");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_facebook_login).performClick();
        signInAndCheck(activity, "Facebook 會員");
    }

    /** Job 6: Google sign-in through the stand-in, then the server's "google" login stores the member. */
    @Test
    public void googleLoginStoresMemberAndOpensMain() {
        System.setProperty("google.id.token", "google-id-token");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_google_login).performClick();
        signInAndCheck(activity, "Google 會員");
    }

    /**
     * Feeds the started sign-in Intent back as an OK result and settles so the server login can
     * finish. It then checks the stored member's nickname, a non-empty token, and the move to a
     * finishing MainActivity.
     */
    private void signInAndCheck(LoginActivity activity, String nickname) {
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        settle();
        Member member = LoginManager.getMember(RuntimeEnvironment.getApplication());
        assertEquals(nickname, member.getNickname());
        assertFalse(member.getMemberToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
