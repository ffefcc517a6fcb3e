/*
 * Searches channels by the typed query and shows the results as tabs, one per result type, above a
 * ViewPager whose adapter holds that type's channels. The search button checks the query,
 * search(String) sends the request from Availability's network callback, and each response path
 * hides the progress view and rebuilds the tabs in updateView from mSearchResultMaps. That map,
 * keyed by result type, is the state shared between the response handlers and the tab listener.
 * updateView removes all tabs and listeners before adding new ones, so repeated searches do not
 * stack listeners.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.SearchResult;
import com.zalmenia.happtvlive.model.SubMenu;
import com.zalmenia.happtvlive.ui.adapter.ChannelAdapter;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.search_text)
    EditText mSearchTextView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.progress)
    View mProgressView;
    /**
     * Keyed by result type; a later result of the same type replaces an earlier one, and tab order
     * follows the HashMap's iteration order, not the order of the response.
     */
    private Map<Integer, SearchResult> mSearchResultMaps = new HashMap<>();

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs a logged-in member, since getId() is called on the result without a null check.
        Member member = LoginManager.getMember(getContext());
        // analytics
        AnalyticsHelper.sendScreenView("TabPage.Search");
        // The event label is the member id plus "(Search)", so id 42 gives "42(Search)", with
        // value 0.
        AnalyticsHelper.sendEvent("TabPage.Search", getResources().getString(R.string.ga_tab_page), getResources().getString(R.string.ga_view), member.getId() + "(Search)", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.btn_search)
    void search() {
        // hide keyboard
        Utils.hideSoftInput(mSearchTextView);
        // The keyboard is hidden before the check, so it also hides when the query is empty.
        String query = mSearchTextView.getText().toString();
        // Only an empty query is rejected; a query of spaces is non-empty and is sent.
        if (!TextUtils.isEmpty(query)) {
            search(query);
        } else {
            DialogHelper.toastMessage(getContext(), getString(R.string.alert_empty_message));
        }
    }

    void search(final String query) {
        // The request is sent only from available(); nothing is sent otherwise.
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance()
                        .searchChannel(query)
                        .enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                            @Override
                            public void onError(int code, String message) {
                                // update your UI for the failure here
                                if (mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                DialogHelper.toastMessage(getContext(), message);
                                // Errors also empty the results, so the tabs from an earlier
                                // search are removed.
                                mSearchResultMaps.clear();
                                updateView();
                                // Login if is member expired
                                IntentBuilder.requestLoginIfNeeded(getContext(), code);
                            }

                            @Override
                            public void onSuccess(HappyTVResponse response) {
                                if (mProgressView != null)
                                    mProgressView.setVisibility(View.GONE);
                                // The search box is cleared only after a successful response,
                                // while it is still bound.
                                if (mSearchTextView != null)
                                    mSearchTextView.setText("");
                                try {
                                    // Cleared before parsing. If parsing throws, the map stays
                                    // empty and the tabs are rebuilt empty too.
                                    mSearchResultMaps.clear();
                                    // The response's result is parsed into a list of SearchResult
                                    // objects.
                                    List<SearchResult> searchResults = GsonMapper.toList(new Gson(), response.getResult(), SearchResult.class);
                                    for (SearchResult result : searchResults) {
                                        mSearchResultMaps.put(result.getType(), result);
                                    }
                                    updateView();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    updateView();
                                    DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                                }
                            }
                        }));
            }
        });
    }

    void updateView() {
        // Skips the rebuild when Availability.fragment(this) is false, for example when a response
        // arrives after the views are gone.
        if (Availability.fragment(this)) {
            mTabLayout.removeAllTabs();
            mViewPager.clearOnPageChangeListeners();
            mTabLayout.clearOnTabSelectedListeners();
            int index = 0;
            // menus is built in map iteration order and fixes each tab's position; index always
            // equals the list size, so each add appends.
            final List<SubMenu> menus = new ArrayList<>();
            for (SearchResult result : mSearchResultMaps.values()) {
                menus.add(index++, new SubMenu(result.getTitle(), result.getType()));
            }
            final ChannelAdapter adapter = new ChannelAdapter(getActivity(), menus);
            mViewPager.setAdapter(adapter);

            // mViewPager setup
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

            // Added before the tabs so that selecting the first tab as it is added runs this
            // listener and loads that tab's channels.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                    SubMenu menu = menus.get(tab.getPosition());

                    // A type missing from the map gives an empty channel list.
                    List<Block> channels = mSearchResultMaps.get(menu.getType()) != null ? mSearchResultMaps.get(menu.getType()).getChannels() : new ArrayList<Block>();

                    adapter.setChannels(menu.getType(), channels);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            index = 0;
            for (SubMenu menu : menus) {
                // Tab titles carry the channel count, for example "Drama" with 3 channels becomes
                // "Drama (3)".
                int count = mSearchResultMaps.get(menu.getType()) != null ? mSearchResultMaps.get(menu.getType()).getChannels().size() : 0;
                String title = menu.getTitle() + " (" + String.valueOf(count) + ")";
                // Only the first tab, at index 0, is added as selected.
                mTabLayout.addTab(mTabLayout.newTab().setText(title), index++ == 0);
            }
        }
    }
}
