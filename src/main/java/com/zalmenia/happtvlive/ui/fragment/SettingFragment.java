/*
 * Drives the profile tab. It shows the signed-in member's avatar, name, id, app version and coin
 * balance, plus a list of actions keyed by the int constants. onViewCreated sets up the
 * RecyclerView. onActivityCreated starts the balance request and builds the header and list.
 * onResume fetches the balance again after any pause. Clicking an item routes by its value to a
 * screen, a web page, a mail intent, the password dialog or logout. The balance and password
 * requests both pass mProgressView to Availability.lookupNetwork, and each service callback hides
 * that view again.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.ListItem;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.PasswordRequest;
import com.zalmenia.happtvlive.ui.activity.LoginActivity;
import com.zalmenia.happtvlive.ui.activity.PurchaseRecordActivity;
import com.zalmenia.happtvlive.ui.activity.RechargeActivity;
import com.zalmenia.happtvlive.ui.adapter.ItemAdapter;
import com.zalmenia.happtvlive.ui.widget.DividerDecoration;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment {

    /**
     * Action codes are stored as each list item's value and matched in the click switch; a value
     * outside 1..7 matches no case, so the click does nothing.
     */
    public static final int PURCHASE = 1;
    public static final int RECORD = 2;
    public static final int FAN_PAGE = 3;
    public static final int FAQ = 4;
    public static final int CONTACT_US = 5;
    public static final int UPDATE_PASSWORD = 6;
    public static final int LOGOUT = 7;

    /**
     * Position-to-action table: row i of R.array.setting (and of R.array.setting_icons) is given
     * ITEMS[i]. The resource arrays must therefore list the actions in this order, and the text
     * array must have no more than seven entries.
     */
    public static final int[] ITEMS = new int[] { PURCHASE, RECORD, FAN_PAGE, FAQ, CONTACT_US, UPDATE_PASSWORD, LOGOUT };

    @BindView(R.id.progress)
    View mProgressView;

    @BindView(R.id.avatar)
    CircleImageView mImageView;
    @BindView(R.id.name)
    TextView mNameTextView;
    @BindView(R.id.id)
    TextView mIdTextView;
    @BindView(R.id.balance)
    TextView mBalanceTextView;
    @BindView(R.id.version)
    TextView mVersionTextView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DividerDecoration mDivider;

    /**
     * Last balance parsed from the server; it stays null until the first successful fetch, and
     * recharge() ignores clicks while it is null.
     */
    private Integer mBalance;
    /**
     * Kept so the no-argument updatePassword() can dismiss a still-showing dialog before opening a
     * new one.
     */
    private UpdatePasswordDialogFragment mUpdateDialog;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    public SettingFragment() {
        // Required empty public constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member id goes into the event label; for example, id 123 gives "123(Profile)".
        final Member member = LoginManager.getMember(getContext());
        AnalyticsHelper.sendScreenView("TabPage.Profile");
        AnalyticsHelper.sendEvent(
                "TabPage.Profile",
                getResources().getString(R.string.ga_tab_page),
                getResources().getString(R.string.ga_view),
                member.getId() + "(Profile)", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDivider = new DividerDecoration(getContext(), R.drawable.divider);

        // linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // hasFixedSize() allows for all sorts of small performance gains
        mRecyclerView.setHasFixedSize(true);

        // item animator
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.removeItemDecoration(mDivider);
        mRecyclerView.addItemDecoration(mDivider);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The balance request runs asynchronously, so updateViews() fills the rest of the header
        // without waiting and the balance text is set later by the callback.
        getBalance();
        updateViews();
    }

    void updateViews() {

        if (!Availability.fragment(this)) return;

        mVersionTextView.setText(Utils.getVersionName(getContext()));

        final Member member = LoginManager.getMember(getContext());

        // Without an image URL the bundled user icon is shown; the same icon is the placeholder
        // while Picasso loads a remote image.
        if (!TextUtils.isEmpty(member.getImage())) {
            Picasso.with(getContext()).load(member.getImage())
                    .placeholder(R.mipmap.ico_user).into(mImageView);
        } else {
            mImageView.setImageResource(R.mipmap.ico_user);
        }
        mNameTextView.setText(member.getNickname());
        mIdTextView.setText(String.format(getString(R.string.member_id_pattern), member.getId()));

        final List<ListItem> list = new ArrayList<>();
        final String[] array = getResources().getStringArray(R.array.setting);
        final TypedArray icons = getResources().obtainTypedArray(R.array.setting_icons);
        int i = 0;
        // Builds one ListItem per text entry, pairing position i with ITEMS[i] and the i-th icon,
        // or 0 when the icon array has no resource there.
        for (String text : array) {
            ListItem item = new ListItem(text);
            item.setValue(ITEMS[i]);
            item.setIcon(icons.getResourceId(i, 0));
            // Only the first five rows show an indicator. Rows i = 0..4 are PURCHASE through
            // CONTACT_US, while i = 5 (UPDATE_PASSWORD) and i = 6 (LOGOUT) get false.
            item.setShowIndicator(i < 5);
            list.add(item);
            i++;
        }
        // A TypedArray must be recycled once read; every icon id has already been copied into its
        // item.
        icons.recycle();

        final ItemAdapter adapter = new ItemAdapter(ItemAdapter.Type.LIST_ITEM, list, new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Parcelable parcelable) {
                // Clicks carrying any other Parcelable type are ignored.
                if (parcelable instanceof ListItem) {
                    switch (((ListItem) parcelable).getValue()) {
                        // PURCHASE opens the subscription intent of RechargeActivity, while the
                        // header's recharge button uses the recharge intent of the same activity.
                        case PURCHASE: startActivity(RechargeActivity.buildSubscriptionIntent(getContext())); break;
                        case RECORD: startActivity(new Intent(getContext(), PurchaseRecordActivity.class)); break;
                        // Each web or mail action first logs a screen view and an event whose
                        // label is the destination, then leaves the app.
                        case FAN_PAGE:
                            AnalyticsHelper.sendScreenView("Profile.Web");
                            AnalyticsHelper.sendEvent(
                                    "Profile.Web",
                                    getResources().getString(R.string.ga_facebook_fans),
                                    getResources().getString(R.string.ga_goto),
                                    "https://www.facebook.com/example.page/", 0L);
                            IntentBuilder.openLink(getContext(), "https://www.facebook.com/example.page/");
                            break;
                        case FAQ:
                            AnalyticsHelper.sendScreenView("Profile.Web");
                            AnalyticsHelper.sendEvent(
                                    "Profile.Web",
                                    getResources().getString(R.string.ga_faq),
                                    getResources().getString(R.string.ga_goto),
                                    "https://www.video-app.example/QA/qapage.html", 0L);
                            IntentBuilder.openLink(getContext(), "https://www.video-app.example/QA/qapage.html");
                            break;
                        case CONTACT_US:
                            AnalyticsHelper.sendScreenView("Profile.EMail");
                            AnalyticsHelper.sendEvent(
                                    "Profile.EMail",
                                    getResources().getString(R.string.ga_contacts_us),
                                    getResources().getString(R.string.ga_goto),
                                    "service@video-app.example", 0L);
                            IntentBuilder.mail(getContext(), "service@video-app.example", "");
                            break;
                        // Both account actions are handled in this fragment rather than by
                        // starting a screen.
                        case UPDATE_PASSWORD: updatePassword(); break;
                        case LOGOUT: logout(); break;
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    void getBalance() {
        // The progress view is handed to lookupNetwork; available() sends the request, and both
        // result callbacks hide the view again.
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {

                // The member is read again at request time, so the token and id come from the
                // current login.
                final Member member = LoginManager.getMember(getContext());

                HappyTVService.newInstance().getBalance(member.getMemberToken(), member.getId())
                        .enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                // The null check covers a response that arrives after the views
                                // were unbound. requestLoginIfNeeded then uses errorCode to decide
                                // whether to send the user to login.
                                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(getContext(), msg);
                                IntentBuilder.requestLoginIfNeeded(getContext(), errorCode);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                                try {
                                    // The result is parsed as a plain Integer. On a
                                    // JsonSyntaxException, mBalance keeps its earlier value (null
                                    // on the first fetch) and only a generic error toast appears.
                                    mBalance = GsonMapper.toObject(new Gson(), response.getResult(), Integer.class);
                                    // Unbound once the user has left the tab.
                                    if (mBalanceTextView != null)
                                        mBalanceTextView.setText(String.format(getString(R.string.balance_pattern), mBalance));
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                                }
                            }
                        }));
            }
        });
    }


    void updatePassword() {

        if (!Availability.fragment(this)) return;

        // Only one dialog is kept at a time: an old instance that is still showing is closed
        // before the reference is replaced.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }

        AnalyticsHelper.sendScreenView("Profile.Password");
        AnalyticsHelper.sendEvent(
                "Profile.Password",
                getResources().getString(R.string.ga_user_profile),
                getResources().getString(R.string.ga_change_password), "", 0L);

        mUpdateDialog = UpdatePasswordDialogFragment.newInstance();
        // The dialog only reports the entered passwords; the server call happens in the
        // two-argument overload.
        mUpdateDialog.setOnUpdateListener(new UpdatePasswordDialogFragment.OnUpdateListener() {
            @Override
            public void onUpdate(String oldPassword, String newPassword) {
                updatePassword(oldPassword, newPassword);
            }
        });
        mUpdateDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Sends the change under the member's id. The dialog has already dismissed itself by this
     * point, so the outcome is shown only as a toast.
     */
    void updatePassword(final String oldPassword, final String newPassword) {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {

                PasswordRequest request = new PasswordRequest();
                request.setOldPassword(oldPassword);
                request.setNewPassword(newPassword);

                final Member member = LoginManager.getMember(getContext());

                HappyTVService.newInstance().changePassword(member.getId(), request)
                        .enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(getContext(), msg);
                                IntentBuilder.requestLoginIfNeeded(getContext(), errorCode);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(getContext(),
                                        R.string.alert_resend_request_code_success);
                            }
                        }));
            }
        });
    }

    void logout() {
        AnalyticsHelper.sendScreenView("Profile.Logout");
        AnalyticsHelper.sendEvent(
                "Profile.Logout",
                getResources().getString(R.string.ga_user_profile),
                getResources().getString(R.string.ga_logout), "", 0L);
        // The stored member is cleared before navigating, so later LoginManager.getMember calls no
        // longer return the old login.
        LoginManager.resetMember(getContext());
        IntentBuilder.startWithFinishAffinity(getContext(), LoginActivity.class);
    }


    /**
     * Bound to the recharge button through ButterKnife; clicks before a balance has loaded do
     * nothing.
     */
    @OnClick(R.id.btn_recharge)
    void recharge() {
        if (mBalance != null) startActivity(RechargeActivity.buildRechargeIntent(getContext()));
    }

    /**
     * Set in onPause and cleared in onResume. The balance is therefore fetched again only when
     * returning from a pause, not on the first resume, because onActivityCreated has already
     * fetched it.
     */
    private boolean mPause = false;

    @Override
    public void onPause() {
        super.onPause();
        mPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPause) {
            mPause = false;
            getBalance();
        }
    }

}
