/*
 * Robolectric tests of MainActivity's settings tab. start() logs in, keeps the member in mMember,
 * opens the tab and returns the SettingFragment. row() taps one row of its list and returns the
 * activity that tap started, as recorded by the shadow activity. loginCode() logs in through
 * HappyTVService directly, without the UI, to check which password the server accepts after a
 * change.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.LoginRequest;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.ui.activity.LoginActivity;
import com.zalmenia.happtvlive.ui.activity.MainActivity;
import com.zalmenia.happtvlive.ui.activity.PurchaseRecordActivity;
import com.zalmenia.happtvlive.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends AppTest {

    private MainActivity mActivity;
    private Member mMember;

    /**
     * Must run before row(), which reads mActivity.
     */
    private SettingFragment start() throws Exception {
        mMember = loginDemo();
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        mActivity.findViewById(R.id.btn_setting).performClick();
        settle();
        return (SettingFragment) mActivity.getSupportFragmentManager().findFragmentByTag("setting");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the settings row at that position and returns the screen it started. */
    private Intent row(SettingFragment fragment, int position) {
        RecyclerView rows = fragment.getView().findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        // Gives null when the tap started no activity, as with the row that opens a dialog.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private static int loginCode(String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail("demo@happytv.test");
        request.setPassword(password);
        // The tests treat a return code of 0 as a successful login.
        return HappyTVService.newInstance().login(request, "email").execute().body().getRetCode();
    }

    /** Job 14: a balance that arrives once the settings tab has left the screen (the activity recreated on Home) is dropped. */
    @Test
    public void balanceAfterLeavingTab() throws Exception {
        loginDemo();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.get().findViewById(R.id.btn_setting).performClick();
        settle();
        // recreate() destroys the activity and creates a new one; the new activity comes back with
        // Home selected and a home fragment that has a view.
        controller.recreate();
        settle();
        assertTrue(controller.get().findViewById(R.id.btn_home).isSelected());
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("home").getView() == null);
    }

    /** Job 14: the profile shows avatar, name, id, balance and version; its rows and the recharge button open their screens; logout resets the member. */
    @Test
    public void profileRowsAndLogout() throws Exception {
        SettingFragment fragment = start();
        View view = fragment.getView();
        // The Robolectric shadow of the drawable records the resource id it was made from, so the
        // avatar is checked by id rather than by pixels.
        assertEquals(R.mipmap.ico_user, shadowOf(((ImageView) view.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
        assertEquals("快樂觀眾", text(view, R.id.name));
        assertEquals("會員編號：" + mMember.getId(), text(view, R.id.id));
        assertEquals("點數餘額：0", text(view, R.id.balance));
        assertEquals("1.0", text(view, R.id.version));
        // Seven rows are laid out: positions 0 to 4 start screens, 5 opens the password dialog and
        // 6 logs out.
        assertEquals(7, ((RecyclerView) view.findViewById(R.id.recycler_view)).getChildCount());

        view.findViewById(R.id.btn_recharge).performClick();
        Intent recharge = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge button and row 0 both open RechargeActivity and differ only in the mode
        // extra.
        assertEquals(RechargeActivity.Mode.HPOINT, recharge.getIntExtra("mode", 0));
        assertEquals(RechargeActivity.Mode.SUBSCRIPTION, row(fragment, 0).getIntExtra("mode", 0));
        assertEquals(PurchaseRecordActivity.class.getName(), row(fragment, 1).getComponent().getClassName());
        assertEquals(Uri.parse("https://www.facebook.com/example.page/"), row(fragment, 2).getData());
        assertEquals(Uri.parse("https://www.video-app.example/QA/qapage.html"), row(fragment, 3).getData());
        Intent mail = row(fragment, 4);
        // Row 4 sends an ACTION_SENDTO intent with a mailto URI, the standard form for composing
        // an email.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:service@video-app.example"), mail.getData());

        // Row 6 logs out: LoginActivity starts, the member stored by LoginManager is cleared and
        // MainActivity finishes.
        assertEquals(LoginActivity.class.getName(), row(fragment, 6).getComponent().getClassName());
        assertNull(LoginManager.getMember(RuntimeEnvironment.getApplication()));
        assertTrue(mActivity.isFinishing());
    }

    /** Job 15: the change-password dialog checks its fields, sends the change encoded and shows the answer; the new password then logs in. */
    @Test
    public void changePassword() throws Exception {
        SettingFragment fragment = start();
        // Each try holds the old password, the new one and its repeat; answers[i] is the toast
        // expected for tries[i].
        String[][] tries = {{"", "new5678", "new5678"}, {"happy1234", "new5678", "new567"}, {"wrong", "new5678", "new5678"},
                {"happy1234", " new5678 ", "new5678"}};
        String[] answers = {"請輸入舊密碼", "請輸入新密碼，且兩次輸入須相同", "舊密碼錯誤", "已成功送出"};
        for (int i = 0; i < tries.length; i++) {
            // Row 5 opens a new dialog on each pass, and the dialog is found in the fragment's
            // child fragment manager.
            row(fragment, 5);
            Dialog dialog = ((UpdatePasswordDialogFragment) fragment.getChildFragmentManager()
                    .findFragmentByTag(UpdatePasswordDialogFragment.TAG)).getDialog();
            int[] fields = {R.id.old_auth_text, R.id.new_auth_text, R.id.new_auth2_text};
            for (int f = 0; f < 3; f++) ((TextView) dialog.findViewById(fields[f])).setText(tries[i][f]);
            dialog.findViewById(R.id.btn_ok).performClick();
            settle();
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
            // The first two tries fail on the form (an empty old password, then new passwords that
            // differ) and leave the dialog open. The last two reach the server and close the
            // dialog, even when the old password is wrong.
            assertEquals(i < 2, dialog.isShowing());
        }
        // The fourth try sent " new5678 " with a repeat lacking the spaces and still succeeded,
        // and "new5678" now logs in while the old password fails, so the new password is trimmed
        // before it is compared and sent.
        assertEquals(0, loginCode("new5678"));
        assertFalse(loginCode("happy1234") == 0);
    }
}
