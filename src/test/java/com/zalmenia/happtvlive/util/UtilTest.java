/*
 * Robolectric tests for the app's util helpers. They cover GsonMapper on both result shapes
 * HappyTVService returns, Availability's network, activity and fragment checks, and
 * IntentBuilder's reaction to a login-required code. Encoding's hash and password encryption are
 * checked end to end against the service. Tests that need a member call loginDemo() first; the
 * others use the Robolectric application or activities built in the test.
 */
package com.zalmenia.happtvlive.util;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Banner;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.LoginRequest;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.Menu;
import com.zalmenia.happtvlive.model.PasswordRequest;
import com.zalmenia.happtvlive.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class UtilTest extends AppTest {

    /** GsonMapper: a map result becomes the object, a list result the list, null stays null, and a wrong shape throws JsonSyntaxException. */
    @Test
    public void gsonMapperOnEachResultShape() throws Exception {
        Gson gson = new Gson();
        // getResult returns an untyped Object: one object for the banner call and a list for the
        // menu call, the two shapes the mappers handle.
        Object banner = HappyTVService.newInstance().getBannerInSpecifyLocation("ENTRANCE").execute().body().getResult();
        Object menus = HappyTVService.newInstance().getAllMenu().execute().body().getResult();
        assertEquals(3, GsonMapper.toObject(gson, banner, Banner.class).getSecond());
        List<Menu> list = GsonMapper.toList(gson, menus, Menu.class);
        assertEquals("m2", list.get(1).getId());
        assertEquals(6, list.get(1).getSubMenus().size());
        assertNull(GsonMapper.toObject(gson, null, Banner.class));
        // Each mapper throws JsonSyntaxException when given the other shape; fail() runs only if
        // no exception came.
        try {
            GsonMapper.toObject(gson, menus, Banner.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }
        try {
            GsonMapper.toList(gson, banner, Menu.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }

    /** Availability.lookupNetwork: a connected network shows the progress and runs the callback; none hides it and toasts. */
    @Test
    public void lookupNetworkNeedsAConnectedNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        View progress = new View(app);
        progress.setVisibility(View.GONE);
        final int[] calls = {0};
        // Robolectric's default active network is connected, so the callback runs once right away
        // and the progress view is shown.
        Availability.lookupNetwork(app, progress, () -> calls[0]++);
        assertEquals(1, calls[0]);
        assertEquals(View.VISIBLE, progress.getVisibility());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Neither the disconnected Wi-Fi network nor the missing network runs the callback, so
        // calls stays at 1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Availability.lookupNetwork(app, progress, () -> calls[0]++);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A null progress view is accepted when there is no network; the view passed earlier was
        // set back to GONE by the disconnected call.
        Availability.lookupNetwork(app, null, () -> calls[0]++);
        assertEquals(1, calls[0]);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(app.getString(R.string.alert_no_network), ShadowToast.getTextOfLatestToast());
    }

    /** Availability.activity and fragment: true only while the activity lives and the fragment is added to it. */
    @Test
    public void activityAndFragmentChecks() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Fragment fragment = new Fragment();
        // commitNow adds the fragment at once, so it is already added when the checks run.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertTrue(Availability.activity(activity));
        assertTrue(Availability.fragment(fragment));
        assertFalse(Availability.fragment(new Fragment()));
        assertFalse(Availability.fragment(null));
        assertFalse(Availability.activity(null));

        // After finish(), both the activity check and the check of a fragment in that activity
        // turn false.
        activity.finish();
        assertFalse(Availability.activity(activity));
        assertFalse(Availability.fragment(fragment));
        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class).setup();
        // An activity taken through pause, stop and destroy also fails the check.
        other.pause().stop().destroy();
        assertFalse(Availability.activity(other.get()));
    }

    /** IntentBuilder.requestLoginIfNeeded: NEED_LOGIN resets the member and starts LoginActivity in a cleared task; another code does nothing. */
    @Test
    public void requestLoginIfNeededOnlyForNeedLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginDemo();
        // NO_RECORD leaves the member logged in and starts nothing.
        IntentBuilder.requestLoginIfNeeded(app, HappyTVResponse.Code.NO_RECORD);
        assertTrue(LoginManager.isLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        IntentBuilder.requestLoginIfNeeded(app, HappyTVResponse.Code.NEED_LOGIN);
        assertNull(LoginManager.getMember(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared exactly. NEW_TASK is needed to start an activity from the
        // application context, and CLEAR_TASK removes the screens already open, so Back cannot
        // return to them.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    /** Encoding: SHA-256 against a known digest, and an AES-128 new password that the server decrypts and then accepts. */
    @Test
    public void encodingHashAndServerRoundTrip() throws Exception {
        // The digest is 64 lowercase hexadecimal characters, the standard value for "abc".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Encoding.sha256Hash("abc"));
        assertNull(Encoding.aes128Encrypt(null));
        Member member = loginDemo();
        PasswordRequest change = new PasswordRequest();
        change.setOldPassword("happy1234");
        // In UTF-8 this password takes 26 bytes (9 for the three CJK characters and 17 for the
        // rest), more than one 128-bit block, so the encryption must handle several blocks and
        // padding.
        change.setNewPassword("新密碼 with a long tail");
        assertEquals(0, HappyTVService.newInstance().changePassword(member.getId(), change).execute().body().getRetCode());
        LoginRequest login = new LoginRequest();
        login.setEmail("demo@happytv.test");
        login.setPassword("新密碼 with a long tail");
        assertEquals(0, HappyTVService.newInstance().login(login, "email").execute().body().getRetCode());
    }
}
