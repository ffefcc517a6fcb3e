/*
 * Drives the recharge, subscription and purchase-record screens under Robolectric and checks both
 * what each screen shows and what the server holds afterwards. Every test starts through open,
 * which logs in the demo member and keeps it in mMember. The helpers serverBalance and credit send
 * that member's token and id straight to HappyTVService, so they work only after open. Views are
 * read by id through text, row and rowText, and each setup and click is followed by settle so
 * pending work finishes before anything is asserted.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.Gson;
import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.HpointItem;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.OrderRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The point and subscription screens (RechargeActivity) and the purchase records.
 */
public class RechargeActivityTest extends AppTest {

    /**
     * The member logged in by the latest open. Its token and id go with every direct service call
     * made by the helpers.
     */
    private Member mMember;

    /**
     * Logs in before building the activity, so the session exists when the screen loads. setup
     * runs create, start and resume, and settle lets the screen's loading finish before the caller
     * reads views.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) throws Exception {
        mMember = loginDemo();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, which
     * would throw here, so callers ask only for rows already on screen.
     */
    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener at once. The settle afterwards lets any request or screen
     * change it started finish before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Reads the balance from the server rather than the screen. The result is taken as a Number
     * and narrowed with intValue, so it works whatever numeric type the result arrives as.
     */
    private int serverBalance() throws Exception {
        return ((Number) HappyTVService.newInstance().getBalance(mMember.getMemberToken(), mMember.getId()).execute().body().getResult()).intValue();
    }

    /** Buys the 500-point package on the server, as a paid Play purchase's receipt would. */
    private void credit(String orderId) throws Exception {
        // Only the id field is filled in, so the receipt names the package by that id alone. Each
        // test passes its own order id, and "{}" and "sig" fill the purchase data and signature.
        HpointItem item = new Gson().fromJson("{\"id\":\"hpoint_500\"}", HpointItem.class);
        HappyTVService.newInstance().sendReceipt(mMember.getMemberToken(), mMember.getId(), new OrderRequest(orderId, item, "{}", "sig")).execute();
    }

    /** Job 16: recharge shows banner, balance and packages; billing answers unpaid; a paid purchase sends its receipt and the balance grows. */
    @Test
    public void rechargePoints() throws Exception {
        // Checks the title and a zero balance for the fresh member. Clicking the banner must then
        // start an activity whose data is the points page URL.
        RechargeActivity activity = open(RechargeActivity.class, RechargeActivity.buildRechargeIntent(RuntimeEnvironment.getApplication())).get();
        assertEquals("儲值", text(activity, R.id.title_text));
        assertEquals("0", text(activity, R.id.remain_point));
        click(activity.findViewById(R.id.banner));
        assertEquals(Uri.parse("https://www.happytv.test/hpoint"), shadowOf(activity).getNextStartedActivity().getData());
        // getChildCount counts laid-out rows, so three packages must be on screen. Position 1 is
        // the 500-point package priced NT$140.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals("500 點", rowText(activity, 1, R.id.point));
        assertEquals("NT$140", rowText(activity, 1, R.id.btn_purchase));

        // Tapping buy by itself must not credit anything: no activity starts and the server still
        // reports 0.
        click(row(activity, 1).findViewById(R.id.btn_purchase));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, serverBalance());

        // Calls the billing callback directly with purchaseState 0, which Play billing uses for a
        // completed purchase. The activity must send the receipt, then show and store 500.
        activity.onProductPurchased("hpoint_500", new TransactionDetails(
                new PurchaseInfo("{\"orderId\":\"GPA.1\",\"productId\":\"hpoint_500\",\"purchaseState\":0}", "sig")));
        settle();
        assertEquals("500", text(activity, R.id.remain_point));
        assertEquals(500, serverBalance());
    }

    /** Job 17: subscriptions are priced point minus discount; a short balance opens recharge, a covered one subscribes and is debited. */
    @Test
    public void subscribe() throws Exception {
        // In subscription mode each plan's button shows its point price after discount: the week
        // plan costs 100 points and the month plan 250.
        ActivityController<RechargeActivity> controller = open(RechargeActivity.class,
                RechargeActivity.buildSubscriptionIntent(RuntimeEnvironment.getApplication()));
        RechargeActivity activity = controller.get();
        assertEquals("訂閱", text(activity, R.id.title_text));
        assertEquals("週方案", rowText(activity, 0, R.id.title));
        assertEquals("100 點", rowText(activity, 0, R.id.btn_purchase));
        assertEquals("250 點", rowText(activity, 1, R.id.btn_purchase));

        // With a zero balance, buying the 100-point week plan must reopen RechargeActivity in
        // HPOINT mode instead of subscribing. The mode travels in the "mode" int extra.
        click(row(activity, 0).findViewById(R.id.btn_purchase));
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(RechargeActivity.Mode.HPOINT, recharge.getIntExtra("mode", 0));

        // Credits 500 points on the server behind the screen's back. Pausing and resuming makes
        // the activity reload its balance, which must then read 500.
        credit("GPA.2");
        controller.pause().resume();
        settle();
        assertEquals("500", text(activity, R.id.remain_point));
        // The 250-point month plan is now covered, so it is bought. A toast names the plan, and
        // both the screen and the server drop from 500 to 250.
        click(row(activity, 1).findViewById(R.id.btn_purchase));
        assertEquals("購買成功：月方案", ShadowToast.getTextOfLatestToast());
        assertEquals("250", text(activity, R.id.remain_point));
        assertEquals(250, serverBalance());
    }

    /** Job 18: purchase records list paid and subscription records, the bottom divider shown only under records. */
    @Test
    public void purchaseRecords() throws Exception {
        // A null intent is accepted here. The fresh member has no records, so the list starts
        // empty and the bottom divider is hidden.
        PurchaseRecordActivity activity = open(PurchaseRecordActivity.class, null).get();
        View divider = activity.findViewById(R.id.bottom_divider);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals(View.GONE, divider.getVisibility());

        // Creates one paid record through credit and one subscription record for sub_week, then
        // opens the used-record tab. The row must show 週方案 with a yyyy-MM-dd HH:mm:ss time, and
        // the divider must appear once rows exist.
        credit("GPA.3");
        HappyTVService.newInstance().subscribeItem(mMember.getMemberToken(), mMember.getId(), "sub_week").execute();
        click(activity.findViewById(R.id.btn_used_record));
        assertEquals("週方案", rowText(activity, 0, R.id.content));
        assertTrue(rowText(activity, 0, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, divider.getVisibility());

        // The purchased-record tab must list exactly the one paid record, and its content must
        // include the 140 price.
        click(activity.findViewById(R.id.btn_purchased_record));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
        assertTrue(rowText(activity, 0, R.id.content).contains("140"));
    }
}
