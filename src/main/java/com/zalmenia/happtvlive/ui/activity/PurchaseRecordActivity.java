/*
 * Shows the signed-in member's purchase history in a list that switches between paid records and
 * subscription records. onCreate binds the views and logs a screen view and an event. buildViews
 * then sets up the RecyclerView and simulates a tap on the paid-records button, so that list loads
 * first. Each button handler checks the network and calls HappyTVService with the member's token
 * and id. On reply it hides the progress view, swaps in a new ItemAdapter, and shows the bottom
 * divider only when at least one record came back; errors and unparsable results both leave an
 * empty list.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.PaidRecord;
import com.zalmenia.happtvlive.model.SubscriptionRecord;
import com.zalmenia.happtvlive.ui.adapter.ItemAdapter;
import com.zalmenia.happtvlive.ui.widget.DividerDecoration;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)         Toolbar mToolbar;
    @BindView(R.id.title_text)      TextView mTitleTextView;

    @BindView(R.id.recycler_view)   RecyclerView mRecyclerView;
    @BindView(R.id.progress)        View mProgressView;
    @BindView(R.id.bottom_divider)  View mBottomDividerView;

    /**
     * Built once in buildViews; the click handlers replace only the adapter, so the same divider
     * decorates both record lists.
     */
    private DividerDecoration mDivider;
    /**
     * Lets the anonymous callbacks below reach the activity without writing
     * PurchaseRecordActivity.this.
     */
    private Activity mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_record);
        // Must run before any bound field is used, and after setContentView so the views exist to
        // be looked up.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // The title is shown in mTitleTextView instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTitleTextView.setText(R.string.purchase_record);

        // member is dereferenced below for the event label, so this screen expects a logged-in
        // member.
        Member member = LoginManager.getMember(this);

        AnalyticsHelper.sendScreenView("Profile.Record");
        // The event label joins the member id with the screen name, so id 42 gives
        // "42Profile.Record"; the value is fixed at 0.
        AnalyticsHelper.sendEvent("Profile.Record",
                getResources().getString(R.string.ga_purchase_records),
                getResources().getString(R.string.ga_view),
                member.getId()+"Profile.Record", 0L);


        buildViews();
    }

    void buildViews() {
        mDivider = new DividerDecoration(mContext, R.drawable.divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.removeItemDecoration(mDivider);
        mRecyclerView.addItemDecoration(mDivider);
        // Clicking the paid-records button through its bound listener loads that list when the
        // screen opens; this depends on the binding in onCreate having already set the listener.
        ButterKnife.findById(mContext, R.id.btn_purchased_record).performClick();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_purchased_record)
    void showPurchasedRecord() {
        // The request is made only from available(); mProgressView is handed over here and hidden
        // again in every response branch.
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);

                // A fresh service instance per tap; the token and id come from the member read at
                // callback time.
                HappyTVService service = HappyTVService.newInstance();
                service.getPaidRecord(member.getMemberToken(), member.getId())
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        // The null check guards replies that arrive after unbind has cleared the
                        // bound fields.
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(mContext, message);
                        // An empty adapter replaces whatever list was showing, so a failed reload
                        // doesn't leave the other tab's records on screen.
                        mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.PAID_RECORD, new ArrayList()));
                        mBottomDividerView.setVisibility(View.GONE);
                        // Runs last, after the list is reset, with the server's error code.
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            // Parses response.getResult() into PaidRecord objects; a malformed
                            // result throws JsonSyntaxException into the catch below.
                            List records = GsonMapper.toList(new Gson(), response.getResult(), PaidRecord.class);
                            // PAID_RECORD goes with PaidRecord items here, and SUBSCRIPTION_RECORD with SubscriptionRecord
                            // in showUsedRecord. The number and the record class must change
                            // together.
                            mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.PAID_RECORD, records));
                            // The divider shows only under a non-empty list: 3 records shows it, 0
                            // hides it.
                            mBottomDividerView.setVisibility(records.size() > 0? View.VISIBLE: View.GONE);
                        }
                        catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                            // Shows a generic message rather than server text, and skips the login
                            // check, since the call itself succeeded.
                            DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                            mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.PAID_RECORD, new ArrayList()));
                            mBottomDividerView.setVisibility(View.GONE);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Same flow as showPurchasedRecord, but it fetches subscription records and uses SUBSCRIPTION_RECORD.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_used_record)
    void showUsedRecord() {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);

                HappyTVService service = HappyTVService.newInstance();
                service.getSubscriptionRecords(member.getMemberToken(), member.getId())
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(mContext, message);
                        mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.SUBSCRIPTION_RECORD, new ArrayList()));
                        mBottomDividerView.setVisibility(View.GONE);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            List records = GsonMapper.toList(new Gson(), response.getResult(), SubscriptionRecord.class);
                            mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.SUBSCRIPTION_RECORD, records));
                            mBottomDividerView.setVisibility(records.size() > 0? View.VISIBLE: View.GONE);
                        }
                        catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                            DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                            mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.SUBSCRIPTION_RECORD, new ArrayList()));
                            mBottomDividerView.setVisibility(View.GONE);
                        }
                    }
                }));
            }
        });
    }
}
