/*
 * Shows the signed-in member's favorite channels as tabs over a ViewPager, one tab per result type
 * returned by the server. getFavorites fetches the list after a network check, stores one
 * SearchResult per type in mFavoriteResultMaps, and calls updateView. updateView rebuilds the
 * tabs, the pager adapter and the listeners from that map. The list is loaded when the activity is
 * created and again on every resume that follows a pause.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.SearchResult;
import com.zalmenia.happtvlive.model.SubMenu;
import com.zalmenia.happtvlive.ui.adapter.ChannelAdapter;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteFragment extends BaseFragment {
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.progress) View mProgressView;

    /**
     * Keyed by SearchResult type; the tab titles and the channels handed to the pager for a
     * selected tab are both read from here.
     */
    private Map<Integer, SearchResult> mFavoriteResultMaps = new HashMap<>();
    /**
     * Set on pause, so onResume refetches only when the fragment returns, not on the first resume
     * right after the fetch in onActivityCreated.
     */
    private boolean mPause = false;

    public static FavoriteFragment newInstance() {
        FavoriteFragment frag = new FavoriteFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends a screen view and a view event labelled with the member id followed by (Favorite);
        // the member is used directly, so one must be signed in.
        Member member = LoginManager.getMember(getContext());

        AnalyticsHelper.sendScreenView("TabPage.Favorite");

        //event
        AnalyticsHelper.sendEvent("TabPage.Favorite", getResources().getString(R.string.ga_tab_page), getResources().getString(R.string.ga_view), member.getId()+"(Favorite)", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFavorites();
    }

    void getFavorites() {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(getContext());
                HappyTVService.newInstance().getFavoriteChannels(member.getMemberToken(), member.getId())
                        .enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        DialogHelper.toastMessage(getContext(), message);
                        // On error the old favorites are dropped so the tabs show as empty, and a
                        // login prompt may then follow, depending on the error code.
                        mFavoriteResultMaps.clear();
                        updateView();
                        IntentBuilder.requestLoginIfNeeded(getContext(), code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse data) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }
                        try {
                            List<SearchResult> searchResults = GsonMapper.toList(new Gson(), data.getResult(), SearchResult.class);
                            mFavoriteResultMaps.clear();
                            // Results that share a type overwrite each other, and the later one in
                            // the list is kept.
                            for (SearchResult result : searchResults) {
                                mFavoriteResultMaps.put(result.getType(), result);
                            }
                            updateView();
                        } catch(JsonSyntaxException ex) {
                            // A malformed result leaves the previous map and tabs as they were.
                            ex.printStackTrace();
                            DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    void updateView() {
        // Skips the rebuild when the availability check says the fragment cannot update its views;
        // the map stays updated for the next call.
        if (Availability.fragment(this)) {
            // Clearing the tabs and both listener lists first keeps repeated calls from stacking
            // listeners on the same views.
            mTabLayout.removeAllTabs();
            mViewPager.clearOnPageChangeListeners();
            mTabLayout.clearOnTabSelectedListeners();

            final List<SubMenu> menus = new ArrayList<>();
            int position = 0;
            // Tab order follows the HashMap's iteration order, not the server's order; position
            // always equals the list size, so each add appends.
            for (SearchResult result : mFavoriteResultMaps.values()) {
                menus.add(position, new SubMenu(result.getTitle(), result.getType()));
                position++;
            }

            final ChannelAdapter adapter = new ChannelAdapter(getActivity(), menus);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            // Registered before any tab is added, so the first tab, added as selected, fires
            // onTabSelected and fills the first page's channels.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                    SubMenu subMenu = menus.get(tab.getPosition());
                    // A type with no entry in the map gets an empty list.
                    List channels = mFavoriteResultMaps.get(subMenu.getType()) != null ? mFavoriteResultMaps.get(subMenu.getType()).getChannels() : new ArrayList<>();
                    adapter.setChannels(subMenu.getType(), channels);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            int index = 0;
            for (SubMenu subMenu : menus) {
                int size = mFavoriteResultMaps.get(subMenu.getType()) != null ? mFavoriteResultMaps.get(subMenu.getType()).getChannels().size() : 0;
                // A type whose result has 3 channels gets a tab showing its title followed by "
                // (3)".
                String title = subMenu.getTitle() + " (" + String.valueOf(size) + ")";
                // index == 0 selects only the first tab added; with an empty map no tab is added
                // at all.
                mTabLayout.addTab(mTabLayout.newTab().setText(title), index == 0);
                index++;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a pause refetches, and the flag is reset first.
        if (mPause){
            mPause = false;
            getFavorites();
        }
    }
}
