/*
 * Drives MainActivity after a demo login. The tests cover tab switching and Back, the update
 * dialog shown for a newer store version, the return to LoginActivity on a NEED_LOGIN answer, and
 * a comic tap that opens a WebViewDialog with a ProgressDialog, both before and after recreation.
 * startMain builds the activity and settles before it is used. tab clicks a tab and checks both
 * the fragment in content and the selection state of all four tab buttons. findGrid searches the
 * laid-out view tree for the comic grid.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.ui.ProgressDialog;
import com.zalmenia.happtvlive.ui.WebViewDialog;
import com.zalmenia.happtvlive.ui.adapter.ItemAdapter;
import com.zalmenia.happtvlive.ui.fragment.FavoriteFragment;
import com.zalmenia.happtvlive.ui.fragment.HomeFragment;
import com.zalmenia.happtvlive.ui.fragment.MessageDialogFragment;
import com.zalmenia.happtvlive.ui.fragment.SearchFragment;
import com.zalmenia.happtvlive.ui.fragment.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * These store properties would otherwise make the update dialog appear in later tests in the
     * same JVM.
     */
    @After
    public void clearStore() {
        System.clearProperty("appupdater.latest.version");
        System.clearProperty("appupdater.release.notes");
    }

    /** Job 7: each tab swaps its fragment into content and is the only one selected; Back at the root leaves. */
    @Test
    public void tabsSwapFragmentsAndBackLeaves() throws Exception {
        loginDemo();
        MainActivity activity = startMain();
        assertTrue(content(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.btn_home).isSelected());
        tab(activity, R.id.btn_favorite, FavoriteFragment.class);
        tab(activity, R.id.btn_search, SearchFragment.class);
        tab(activity, R.id.btn_setting, SettingFragment.class);
        tab(activity, R.id.btn_home, HomeFragment.class);
        // After four switches and a return to home, exactly one back-stack entry remains, so
        // switching tabs does not pile up entries, and Back then leaves the app.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Job 8: a newer store version shows the update dialog, whose button opens the store page. */
    @Test
    public void newerStoreVersionShowsUpdateDialog() throws Exception {
        // Set before startMain, so the latest store version is in place when the activity starts.
        System.setProperty("appupdater.latest.version", "1.1");
        System.setProperty("appupdater.release.notes", "修正錯誤");
        loginDemo();
        MainActivity activity = startMain();
        MessageDialogFragment update = (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UPDATE_DIALOG");
        assertTrue(update.isShowing());
        AlertDialog dialog = (AlertDialog) update.getDialog();
        assertEquals(activity.getString(R.string.update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zalmenia.happtvlive", store.getDataString());

        // A separate dialog built from Spanned texts checks that the title and a styled message
        // are shown, and that their text reads back without markup.
        MessageDialogFragment styled = MessageDialogFragment.newInstance(new SpannedString("標題"), Html.fromHtml("<b>粗體</b>"));
        styled.showDialog(activity.getSupportFragmentManager(), "STYLED");
        settle();
        assertEquals("粗體", ((TextView) styled.getDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("標題", ((TextView) styled.getDialog().findViewById(R.id.alertTitle)).getText().toString());
    }

    /** Job 24: a NEED_LOGIN answer to a stale token resets the member and returns to LoginActivity. */
    @Test
    public void staleTokenReturnsToLogin() throws Exception {
        // The demo account logs in twice and the first member is stored back, so the app holds a
        // token from the earlier login; the favorite tab's request is then expected to be refused.
        Member stale = loginDemo();
        loginDemo();
        LoginManager.setMember(RuntimeEnvironment.getApplication(), stale);
        MainActivity activity = startMain();
        // Clears activities started during startup, so the next started activity comes only from
        // the token reset.
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.btn_favorite).performClick();
        settle();
        assertEquals("登入已逾時，請重新登入", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.isLogin(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Job 25: a comic block tap shows the comic page in a WebViewDialog with a ProgressDialog over it, also once recreated. */
    @Test
    public void comicTapShowsWebDialog() throws Exception {
        loginDemo();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the window at 720 by 1280 gives the RecyclerViews a size so
        // they create child views; getChildAt(0) needs that.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView comics = findGrid(root, ItemAdapter.Type.COMIC);
        assertNotNull(comics);
        comics.getChildAt(0).performClick();
        settle();

        FragmentManager fm = activity.getSupportFragmentManager();
        WebViewDialog web = (WebViewDialog) fm.findFragmentByTag(WebViewDialog.class.getSimpleName());
        assertTrue(web.getDialog().isShowing());
        WebView webView = web.getView().findViewById(R.id.webView);
        assertEquals(activity.getString(R.string.comic_url), shadowOf(webView).getLastLoadedUrl());
        ProgressDialog progress = null;
        // The ProgressDialog is found by scanning every fragment, because it is not looked up by a
        // tag.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ProgressDialog) progress = (ProgressDialog) fragment;
        }
        assertTrue(progress.getDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After recreation, the restored WebViewDialog must load the same comic URL again.
        controller.recreate();
        settle();
        web = (WebViewDialog) controller.get().getSupportFragmentManager().findFragmentByTag(WebViewDialog.class.getSimpleName());
        assertEquals(activity.getString(R.string.comic_url), shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void tab(MainActivity activity, int id, Class<? extends Fragment> fragment) {
        // The tab bar is taken as the home button's grandparent, so this depends on how the tab
        // buttons are nested in the layout.
        View bar = (View) activity.findViewById(R.id.btn_home).getParent().getParent();
        bar.findViewById(id).performClick();
        settle();
        assertEquals(fragment, content(activity).getClass());
        // Each of the four tabs must be selected exactly when it is the clicked one, so two tabs
        // can never be selected at once.
        for (int tab : new int[]{R.id.btn_home, R.id.btn_favorite, R.id.btn_search, R.id.btn_setting}) {
            assertEquals(tab == id, bar.findViewById(tab).isSelected());
        }
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter reports itemType at position 0.
     * Views without an adapter are skipped and children are searched in order. It returns null
     * when none matches.
     */
    private static RecyclerView findGrid(View view, int itemType) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemViewType(0) == itemType) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i), itemType);
                if (found != null) return found;
            }
        }
        return null;
    }
}
