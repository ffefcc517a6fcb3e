/*
 * Shows a store screen in one of two modes, chosen by intent extras: point packs bought through
 * in-app billing, or subscriptions paid from the point balance. onCreate binds the views and
 * creates the billing processor. It then starts three independent requests for the banner, the
 * balance and the item list of the current mode, and each response fills its own field and view.
 * Tapping a point pack starts a purchase, and onProductPurchased consumes it and posts the
 * receipt. Tapping a subscription either subscribes from the balance or opens a point-mode copy of
 * this screen. The balance reloads after each successful order and on return from a pause.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Banner;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.HpointItem;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.OrderRequest;
import com.zalmenia.happtvlive.model.SubscriptionItem;
import com.zalmenia.happtvlive.ui.adapter.ItemAdapter;
import com.zalmenia.happtvlive.ui.widget.SpacesItemDecoration;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    /**
     * Extra keys written by buildRechargeIntent and buildSubscriptionIntent and read back in
     * onCreate.
     */
    private static final String MODE = "mode";
    private static final String TITLE = "title";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_text)
    TextView mTitleTextView;
    @BindView(R.id.remain_point)
    TextView mRemainPointTextView;

    @BindView(R.id.banner)
    ImageView mBannerView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress)
    View mProgressView;

    private Activity mContext = this;
    /**
     * Stays HPOINT when the launching intent carries no MODE extra; getBanner, onCreate and
     * updateViews all branch on it, and any value other than HPOINT is treated as subscription
     * mode.
     */
    private int mMode = Mode.HPOINT;
    /**
     * Null until the first balance response is parsed; while it is null, every subscription tap
     * goes to the recharge screen instead of subscribing.
     */
    private Integer mBalance;
    private Banner mBanner;
    /**
     * Set in onPause so that onResume reloads the balance only when the screen comes back, not on
     * the first resume right after onCreate, which has already requested it.
     */
    private boolean mPause = false;
    private List<HpointItem> mHpointItems;
    private List<SubscriptionItem> mSubscriptionItems;
    private BillingProcessor mBillingProcessor;
    /**
     * Holds the point pack whose purchase is in flight; onProductPurchased only receives a product
     * id, so it reads the item for the receipt from here.
     */
    private HpointItem mSelectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // Without extras the default mode and the layout's own title text stay in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(MODE)) {
                mMode = bundle.getInt(MODE);
            }
            if (bundle.containsKey(TITLE)) {
                mTitleTextView.setText(bundle.getString(TITLE));
            }
        }

        // member is dereferenced without a null check, so a logged-in member must exist; the event
        // label joins its id and the label, e.g. id 42 gives "42Profile.Store".
        Member member = LoginManager.getMember(this);
        String label = "Profile.Store";
        AnalyticsHelper.sendScreenView(label);
        AnalyticsHelper.sendEvent(label, getResources().getString(R.string.ga_store_items_list), getResources().getString(R.string.ga_view), member.getId() + label, 0);

        // Runs before any request is sent, so the recycler already has its layout manager when
        // updateViews attaches an adapter, and the billing processor exists before an item can be
        // tapped.
        buildViews();

        // These requests run concurrently and may complete in any order; each callback writes only
        // its own field and view.
        getBanner();

        updateBalance();

        // Only the list for the current mode is fetched, and the other list field stays null.
        if (Mode.HPOINT == mMode) {
            getRechargeItems();
        } else {
            getSubscriptionItems();
        }
    }

    void buildViews() {
        // Uses the license key from resources and this activity as the billing handler; onDestroy
        // releases it.
        mBillingProcessor = new BillingProcessor(mContext, getString(R.string.iap_key), this);

        int space = getResources().getDimensionPixelSize(R.dimen.space_height);
        SpacesItemDecoration decoration = new SpacesItemDecoration(space);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.removeItemDecoration(decoration);
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Loads the point packs once the availability callback fires, and both outcomes hide the
     * progress view passed in. On success the result becomes a list of HpointItem and the adapter
     * is rebuilt; malformed JSON shows the generic error toast and leaves mHpointItems unchanged.
     */
    void getRechargeItems() {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getRechargeItems().enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        DialogHelper.toastMessage(mContext, message);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        try {
                            mHpointItems = GsonMapper.toList(new Gson(), response.getResult(), HpointItem.class);
                            updateViews();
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
     * Same flow as getRechargeItems, but it fills mSubscriptionItems, which updateViews shows with
     * the SUBSCRIPTION adapter type.
     */
    void getSubscriptionItems() {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getSubscriptionItems().enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        DialogHelper.toastMessage(mContext, message);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        try {
                            mSubscriptionItems = GsonMapper.toList(new Gson(), response.getResult(), SubscriptionItem.class);
                            updateViews();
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
     * Passes no progress view and ignores errors, so a failed banner load leaves the banner slot
     * as it is and raises no toast.
     */
    void getBanner() {
        Availability.lookupNetwork(mContext, null, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                // The mode becomes the banner type string: HPOINT sends "HPOINT", and any other
                // mode sends "SUBSCRIPTION".
                HappyTVService.newInstance().getBanner(member.getMemberToken(), member.getId(), (Mode.HPOINT == mMode) ? "HPOINT" : "SUBSCRIPTION").enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        try {
                            mBanner = GsonMapper.toObject(new Gson(), response.getResult(), Banner.class);
                            updateBanner();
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
     * Posts a completed purchase to the server; on success it only reloads the balance so the
     * credited points show, and on error it shows the server message.
     */
    void sendReceipt(final OrderRequest request) {
        Availability.lookupNetwork(mContext, null, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance().sendReceipt(member.getMemberToken(), member.getId(), request).enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        DialogHelper.toastMessage(mContext, message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        updateBalance();
                    }
                }));
            }
        });
    }

    /**
     * Fetches the balance as a single Integer and writes it to the remaining-points text, e.g. a
     * result of 350 shows "350". It is called from onCreate, from onResume after a pause, and
     * after a successful receipt or subscription.
     */
    void updateBalance() {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance().getBalance(member.getMemberToken(), member.getId()).enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        DialogHelper.toastMessage(mContext, message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        try {
                            mBalance = GsonMapper.toObject(new Gson(), response.getResult(), Integer.class);
                            mRemainPointTextView.setText(String.valueOf(mBalance));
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
     * Requires mBanner to be set, which getBanner does just before calling this. An empty path
     * clears the image and attaches no listener.
     */
    void updateBanner() {
        if (!TextUtils.isEmpty(mBanner.getPath())) {
            Picasso.with(mContext).load(mBanner.getPath()).into(mBannerView);
            mBannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads mBanner at click time, so it uses whichever banner was
                    // last loaded, and it ignores clicks when the source is empty.
                    if (!TextUtils.isEmpty(mBanner.getSource())) {
                        String label = "Profile.Store";
                        AnalyticsHelper.sendScreenView(label);
                        AnalyticsHelper.sendEvent(label, mContext.getResources().getString(R.string.ga_purchase_records), mContext.getResources().getString(R.string.ga_goto), mBanner.getSource(), 0);
                        IntentBuilder.openLink(mContext, mBanner.getSource());
                    }
                }
            });
        } else {
            mBannerView.setImageBitmap(null);
        }
    }

    /**
     * Buys a subscription with points on the server side. On success it toasts the purchase text
     * followed directly by the item title, then reloads the balance so the deduction shows.
     */
    void subscribe(final SubscriptionItem item) {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance().subscribeItem(member.getMemberToken(), member.getId(), item.getId()).enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        DialogHelper.toastMessage(mContext, message);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        DialogHelper.toastMessage(mContext, getString(R.string.purchase_successfully) + item.getTitle());
                        updateBalance();
                    }
                }));
            }
        });
    }

    /**
     * Builds a new adapter on every call, chosen by mMode, and passes it the list fetched for that
     * mode.
     */
    void updateViews() {
        if (Mode.HPOINT == mMode) {
            mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.HPOINT, mHpointItems, new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Parcelable item) {
                    if (item instanceof HpointItem) {
                        mSelectedItem = (HpointItem) item;

                        // Consume an earlier purchase of the same product so it can be bought again
                        if (mBillingProcessor.isPurchased(mSelectedItem.getId())) {
                            mBillingProcessor.consumePurchase(mSelectedItem.getId());
                        }
                        // Starts the billing flow; its result comes back through onActivityResult
                        // and then onProductPurchased.
                        mBillingProcessor.purchase(mContext, mSelectedItem.getId());
                    }
                }
            }));
        } else {
            mRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.SUBSCRIPTION, mSubscriptionItems, new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Parcelable item) {
                    if (item instanceof SubscriptionItem) {
                        SubscriptionItem subscriptionItem = (SubscriptionItem) item;
                        // Compares the net price, point minus discount, with the balance: point
                        // 500 and discount 100 give 400, so a balance of 400 subscribes and a
                        // balance of 399 opens the recharge screen.
                        if (mBalance != null && (subscriptionItem.getPoint() - subscriptionItem.getDiscount() <= mBalance)) {
                            subscribe(subscriptionItem);
                        } else {
                            // Opens a point-mode instance on top; when the user comes back,
                            // onResume reloads the balance because onPause set mPause.
                            startActivity(RechargeActivity.buildRechargeIntent(mContext));
                        }
                    }
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the activity result first; only results it does not handle
        // reach the superclass.
        if (!mBillingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // The purchase is consumed before the receipt is parsed, so the pack can be bought again
        // even if the parsing below fails.
        mBillingProcessor.consumePurchase(productId);
        try {
            // purchaseState is read from the raw response JSON, and a receipt is sent only when it
            // equals 0. Other states and JSON errors end here with nothing shown.
            JSONObject purchaseInfo = new JSONObject(details.purchaseInfo.responseData);
            int state = purchaseInfo.getInt("purchaseState");

            if (0 == state) {
                // The order id and the signature, sent as the payload, go out together with the
                // raw response data and the item saved when it was tapped.
                String id = details.purchaseInfo.purchaseData.orderId;
                String payload = details.purchaseInfo.signature;
                OrderRequest request = new OrderRequest(id, mSelectedItem, details.purchaseInfo.responseData, payload);

                sendReceipt(request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Billing errors change nothing on screen and raise no message.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any paused state, including the recharge screen opened from a
        // subscription tap, refreshes the balance.
        if (mPause) {
            mPause = false;
            updateBalance();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before buildViews has created the
        // processor.
        if (mBillingProcessor != null) {
            mBillingProcessor.release();
        }
        super.onDestroy();
    }

    /**
     * Point mode with the recharge title; updateViews also uses it when the balance cannot cover a
     * subscription.
     */
    public static Intent buildRechargeIntent(@NonNull Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(MODE, Mode.HPOINT);
        intent.putExtra(TITLE, context.getString(R.string.title_recharge));
        return intent;
    }

    /**
     * Subscription mode with the subscription title; onCreate then fetches subscription items and
     * requests the "SUBSCRIPTION" banner.
     */
    public static Intent buildSubscriptionIntent(@NonNull Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(MODE, Mode.SUBSCRIPTION);
        intent.putExtra(TITLE, context.getString(R.string.title_subscription));
        return intent;
    }

    /**
     * Plain int constants, so the mode travels as an int extra through putExtra and getInt.
     */
    public interface Mode {
        int HPOINT = 1;
        int SUBSCRIPTION = 2;
    }
}
