/*
 * Builds the home screen: it fetches the top-level menus, makes one top tab per menu, and on each
 * tab selection clears the screen and loads that menu's content. Content goes to one of two
 * places: hot blocks and voice-channel category grids are built as views inside the scroll
 * container, while channel lists, sub-category pages and sub-menu hot blocks go through the
 * ChannelAdapter on the view pager. Each fetch starts its request from the available() callback of
 * Availability.lookupNetwork, hides the progress view on reply, parses the result with Gson and
 * shows a toast on an error or unparsable reply. Taps on banners and grid items go through
 * processBlock, which can open a channel, VOD, live view, comic or link, or switch to another top
 * tab; taps on voice channels fetch programs and add a now-playing fragment. mTabs,
 * mChannelAdapter and mContext are shared across these callbacks, and mTabs must be filled by
 * updateTabs before a switch-tab banner can find its tab.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.Category;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.HotBlock;
import com.zalmenia.happtvlive.model.Menu;
import com.zalmenia.happtvlive.model.Program;
import com.zalmenia.happtvlive.model.SubMenu;
import com.zalmenia.happtvlive.model.Tab;
import com.zalmenia.happtvlive.ui.adapter.BannerAdapter;
import com.zalmenia.happtvlive.ui.adapter.ChannelAdapter;
import com.zalmenia.happtvlive.ui.adapter.ItemAdapter;
import com.zalmenia.happtvlive.ui.widget.GridItemDecoration;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Logger;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.zalmenia.happtvlive.util.helper.FragmentHelper;
import com.zalmenia.happtvlive.util.helper.UnitHelper;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class HomeFragment extends BaseFragment {

    /**
     * Creates the fragment with an empty argument bundle; nothing is passed in, and nothing in
     * this class reads the arguments back.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Sends the home screen view and a tab-page view event once per creation, before any menu has
     * loaded; later tab selections send their own events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.sendScreenView("TabPage.Home (Root 熱門)");
        AnalyticsHelper.sendEvent("TabPage.Home (Root 熱門)", getResources().getString(R.string.ga_tab_page), getResources().getString(R.string.ga_view), "", 0L);
    }

    /**
     * Milliseconds passed to setInterval on every banner pager, so a pager with two or more pages
     * flips every five seconds.
     */
    private static final int UPDATE_INTERVAL = 5000;       //定时任务时间间隔

    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.scrollview_content)
    LinearLayout mScrollViewContainer;
    @BindView(R.id.sub_tabs)
    TabLayout mSubTabLayout;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.progress)
    View mProgressView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * One Tab per top menu, holding its position and menu id in the same order as the tabs in
     * mTabLayout; processBlock uses it to turn a banner's source id into a tab position. It stays
     * null until the first menu reply reaches updateTabs.
     */
    private List<Tab> mTabs;
    /**
     * The hosting activity, used as context by the block builders and by IntentBuilder calls; it
     * is assigned in onActivityCreated.
     */
    private Context mContext;
    /**
     * Adapter currently set on mViewPager, replaced whenever a channel-type top menu or a
     * sub-category menu is selected; it is null until then, and reset clears it only when it is
     * set.
     */
    private ChannelAdapter mChannelAdapter;

    /**
     * Inflates fragment_home without attaching it to the container; the bound fields above refer
     * to views in this layout.
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getAllMenu only starts the request; mContext, which the reply handlers and the block
     * builders read, is set right after it.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getAllMenu();
        mContext = getActivity();
    }

    /**
     * Fetches the top-level menus and hands them to updateTabs. The progress view is hidden on
     * both the error and the success path.
     */
    void getAllMenu() {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getAllMenu().enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(final int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(getContext(), message);
                        // Only this request passes the error code on to requestLoginIfNeeded; the
                        // other requests in this class just show the message.
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            Logger.d("getAllMenu() = " + response.toString());
                            // A result that does not parse as a list of Menu raises
                            // JsonSyntaxException, which shows the generic server error toast
                            // instead of building tabs; other exceptions are not caught here.
                            List<Menu> menus = GsonMapper.toList(new Gson(), response.getResult(), Menu.class);
                            updateTabs(menus);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Fetches the hot blocks for a menu id. isParent picks where they go: true renders them into
     * the scroll container through updateHotBlock, as a top-level hot menu does, and false hands
     * them to the current ChannelAdapter, as a hot sub-menu does from applySubMenu.
     */
    void getHotBlocks(final boolean isParent, final String menuId) {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getHotBlocks(menuId).enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(final int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(getContext(), message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            Logger.d("getHotBlocks() = " + response.toString());
                            List<HotBlock> blocks = GsonMapper.toList(new Gson(), response.getResult(), HotBlock.class);
                            if (isParent)
                                updateHotBlock(blocks);
                            else {
                                Logger.d("ChannelAdapter setBlocks");
                                // mChannelAdapter is assigned in updateSubTabs and for a top-level
                                // channel menu. This branch and getChannels write into the adapter
                                // last put on the pager.
                                mChannelAdapter.clear();
                                mChannelAdapter.setBlocks(blocks);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Fetches the channel list for a menu id and loads it, together with the menu type, into the
     * current ChannelAdapter, clearing the adapter first so the new list replaces any earlier one.
     */
    void getChannels(final int type, final String menuId) {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getChannels(menuId).enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(final int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(getContext(), message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            Logger.d(type + " getChannels(" + menuId + ") = " + response.getResult());
                            List<Block> channels = GsonMapper.toList(new Gson(), response.getResult(), Block.class);
                            Logger.d("ChannelAdapter setChannels");
                            mChannelAdapter.clear();
                            mChannelAdapter.setChannels(type, channels);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Builds the top tabs from the menu list; tab position i corresponds to menus.get(i) and to
     * mTabs entry i, because the loop below fills the tabs and mTabs in list order.
     */
    void updateTabs(final List<Menu> menus) {
        // A reply that arrives after the fragment has left the screen is dropped.
        if (!Availability.fragment(this)) return;
        Logger.d("updateTabs start");
        mTabs = new ArrayList<>();
        // The listener is attached before any tab exists, so the selection of tab 0, whether made
        // while the tabs are added or by select() below, runs onTabSelected and loads the first
        // menu's content.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.d("Select tab = " + tab.getPosition());

                // The position indexes the same list the tabs were built from, so it finds the
                // tapped menu.
                final Menu menu = menus.get(tab.getPosition());
                // A sub-category menu with a null or empty submenu list keeps the sub-tab row
                // hidden.
                boolean isSub = (menu.getSubMenus() != null && menu.getSubMenus().size() > 0);
                // Every selection starts from a blank screen: sub-tabs removed and hidden, scroll
                // container emptied and the channel adapter cleared, before the new menu's content
                // is requested.
                mSubTabLayout.removeAllTabs();
                mSubTabLayout.setVisibility(View.GONE);
                reset();
                // Types 4 to 8 fall through to one shared body, so each logs every later label
                // too: type 5 logs CHANNEL, LIVE, VOD and MUSIC, then loads channels. Case 3 comes
                // after case 8 so the fall-through never reaches it, and a type with no case
                // leaves the screen blank after reset.
                switch (menu.getType()) {
                    case 1: // hot
                        Logger.d("Menu.Type.HOT");
                        AnalyticsHelper.sendScreenView("TabPage.Home (Root 熱門)");
                        AnalyticsHelper.sendEvent("TabPage.Home (Root 熱門)", getResources().getString(R.string.ga_home_sub_page), getResources().getString(R.string.ga_view), menu.getId() + menu.getTitle(), 0L);
                        getHotBlocks(true, menu.getId());
                        break;
                    case 2: // sub category
                        Logger.d("Menu.Type.SUB_CATEGORY");

                        mSubTabLayout.setVisibility(isSub ? View.VISIBLE : View.GONE);

                        // updateSubTabs selects the first sub-tab itself, which loads the first
                        // submenu's content through applySubMenu.
                        updateSubTabs(menu.getTitle(), menu.getSubMenus());
                        break;
                    case 4:
                        Logger.d("Menu.Type.COMIC");
                    case 5:
                        Logger.d("Menu.Type.CHANNEL");
                    case 6:
                        Logger.d("Menu.Type.LIVE");
                    case 7:
                        Logger.d("Menu.Type.VOD");
                    case 8:
                        Logger.d("Menu.Type.MUSIC");
                        AnalyticsHelper.sendScreenView("TabPage.Home (" + menu.getTitle() + ")");
                        AnalyticsHelper.sendEvent("TabPage.Home (" + menu.getTitle() + ")", getResources().getString(R.string.ga_home_sub_page), getResources().getString(R.string.ga_view), menu.getTitle(), 0L);
                        // With no sub-tabs, the menu's channels fill a single pager page.
                        mChannelAdapter = new ChannelAdapter(getActivity(), Collections.singletonList(new SubMenu(menu.getTitle(), menu.getType())));
                        mViewPager.setAdapter(mChannelAdapter);
                        // The adapter is set on the pager before the request starts, so the reply
                        // in getChannels finds mChannelAdapter already pointing at this page.
                        getChannels(menu.getType(), menu.getId());
                        break;
                    case 3: // voice channel
                        Logger.d("Menu.Type.VOICE_CHANNEL");
                        AnalyticsHelper.sendScreenView("TabPage.Home (" + menu.getTitle() + ")");
                        AnalyticsHelper.sendEvent("TabPage.Home (" + menu.getTitle() + ")", getResources().getString(R.string.ga_home_sub_page), getResources().getString(R.string.ga_view), menu.getTitle(), 0L);
                        // Voice-channel menus leave the pager alone and build category grids in
                        // the scroll container via updateMusicList.
                        getMusicCategories(menu.getId());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        int index = 0;
        for (Menu menu : menus) {
            Logger.d(index + " menu = " + menu.toString());
            mTabLayout.addTab(mTabLayout.newTab().setText(menu.getTitle()));
            mTabs.add(new Tab(index, menu.getId()));
            index++;
        }

        // getTabAt returns null when the menu list is empty, in which case no tab is selected and
        // nothing is loaded.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab != null) tab.select();
        Logger.d("updateTabs end");
    }

    /**
     * Rebuilds the sub-tab row and the pager for a sub-category menu: one pager page and one
     * sub-tab per SubMenu, kept in step in both directions.
     */
    void updateSubTabs(final String menuTitle, final List<SubMenu> menus) {

        // Old listeners are removed first; otherwise page changes and sub-tab selections would
        // still drive listeners built for a previously selected menu's submenu list.
        mViewPager.clearOnPageChangeListeners();
        mSubTabLayout.clearOnTabSelectedListeners();

        // The adapter must exist before the loop below, which asks it for each sub-tab's custom
        // view.
        mChannelAdapter = new ChannelAdapter(getActivity(), menus);
        mViewPager.setAdapter(mChannelAdapter);
        // Swiping the pager moves the sub-tab selection, and selecting a sub-tab moves the pager
        // in the listener below, so both stay on the same index.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mSubTabLayout));
        mSubTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AnalyticsHelper.sendScreenView("TabPage.Home (" + menuTitle + " " + menus.get(tab.getPosition()).getTitle() + ")");
                AnalyticsHelper.sendEvent("TabPage.Home (" + menuTitle + " " + menus.get(tab.getPosition()).getTitle() + ")", getResources().getString(R.string.ga_home_sub_page), getResources().getString(R.string.ga_view), menus.get(tab.getPosition()).getId() + menuTitle + " " + menus.get(tab.getPosition()).getTitle(), 0L);
                // After the analytics events, which name the menu title plus the submenu title,
                // each sub-tab selection moves the pager and reloads the content for that submenu.
                mViewPager.setCurrentItem(tab.getPosition());
                applySubMenu(menus.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int index = 0; index < menus.size(); index++) {
            SubMenu menu = menus.get(index);
            TabLayout.Tab tab = mSubTabLayout.newTab();
            tab.setCustomView(mChannelAdapter.getTabView(menu));
            // Only index 0 is added as selected, which fires the listener above for the first
            // submenu; with an empty list no tab is added and nothing loads.
            mSubTabLayout.addTab(tab, index == 0);
        }
    }

    /**
     * Clears both content areas: the scroll container used for hot blocks and voice-channel grids,
     * and the adapter used for channel pages.
     */
    void reset() {
        mScrollView.setVisibility(View.GONE);
        mScrollViewContainer.removeAllViews();
        if (mChannelAdapter != null)
            mChannelAdapter.clear();
    }

    /**
     * Loads a submenu's content after clearing the screen, with the same type codes and
     * fall-through as the top-level switch in updateTabs, except that type 2 has no case and a hot
     * submenu goes into the adapter (isParent false) rather than the scroll container.
     */
    void applySubMenu(final SubMenu menu) {
        Logger.d("applySubMenu start");
        reset();
        Logger.d("subMenu Type = " + menu.getType());
        switch (menu.getType()) {
            case 1: // hot
                Logger.d("subMenu Menu.Type.HOT");
                getHotBlocks(false, menu.getId());
                break;
            case 4:
                Logger.d("subMenu Menu.Type.COMIC");
            case 5:
                Logger.d("subMenu Menu.Type.CHANNEL");
            case 6:
                Logger.d("subMenu Menu.Type.LIVE");
            case 7:
                Logger.d("subMenu Menu.Type.VOD");
            case 8:
                Logger.d("subMenu Menu.Type.MUSIC");
                getChannels(menu.getType(), menu.getId());
                break;
            case 3: // voice channel
                Logger.d("subMenu Menu.Type.VOICE_CHANNEL");
                getMusicCategories(menu.getId());
                break;
        }
        Logger.d("applySubMenu end");
    }

    /**
     * Fetches the voice-channel categories of a main menu and renders them with updateMusicList.
     */
    void getMusicCategories(final String menuId) {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getChannelsByMainMenu(menuId).enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(final int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(getContext(), message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            List<Category> categories = GsonMapper.toList(new Gson(), response.getResult(), Category.class);
                            updateMusicList(categories);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Shows the scroll container and fills it with one titled two-column grid per category, in
     * list order; an empty list leaves the container visible but empty.
     */
    void updateMusicList(final List<Category> categories) {
        if (!Availability.fragment(this)) return;
        mScrollView.setVisibility(View.VISIBLE);
        mScrollViewContainer.removeAllViews();

        // One decoration instance is shared by every category's grid; it uses item_margin spacing
        // and a span count of 2, matching the GridLayoutManager below.
        GridItemDecoration decoration = new GridItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.item_margin), 2);
        int index = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        for (final Category category : categories) {
            View view = inflater.inflate(R.layout.frame_category, null);
            ButterKnife.bind(view);
            TextView textView = ButterKnife.findById(view, R.id.title);
            RecyclerView recyclerView = ButterKnife.findById(view, R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off so that scrolling is left to the enclosing NestedScrollView
            // rather than to each grid.
            recyclerView.setNestedScrollingEnabled(false);
            // Each view is newly inflated, so the removal finds nothing to remove; the pair only
            // ensures the decoration is attached once.
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
            // The last category hides its divider: with three categories, index 2 equals size - 1
            // and only that view loses it.
            if (index == categories.size() - 1)
                ButterKnife.findById(view, R.id.divider_container).setVisibility(View.GONE);
            textView.setText(category.getName());
            // A category with null channels gets an empty list, so its title still shows above an
            // empty grid.
            List<Block> channels = (category.getChannels() != null) ? category.getChannels() : new ArrayList<Block>();
            // The MUSIC item type is used for every voice-channel grid. Taps on items that are not a
            // Channel are ignored.
            ItemAdapter adapter = new ItemAdapter(ItemAdapter.Type.MUSIC, channels, new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final Parcelable parcelable) {
                    if (parcelable instanceof Block) {
                        Block channel = (Block) parcelable;
                        AnalyticsHelper.sendScreenView("Audio Player (" + channel.getName() + " " + channel.getId() + ")");
                        AnalyticsHelper.sendEvent("Audio Player (" + channel.getName() + " " + channel.getId() + ")", getResources().getString(R.string.ga_audio_player), getResources().getString(R.string.ga_view), channel.getId() + " (" + channel.getName() + ")", 0L);
                        getMusicPrograms(channel);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // All category views share one LayoutParams of full width and wrapped height.
            mScrollViewContainer.addView(view, params);
            index++;
        }
    }

    /**
     * Fetches the programs of a tapped voice channel and, on success, adds a NowPlayingFragment
     * for that channel and its programs to the activity's root container under
     * NowPlayingFragment.TAG.
     */
    void getMusicPrograms(final Block channel) {
        Availability.lookupNetwork(getContext(), mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                HappyTVService.newInstance().getMusicPrograms(channel.getId()).enqueue(new HappyTVService.ServiceCallback(getContext(), new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(final int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(getContext(), message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            // Unlike the other replies, this result parses into one
                            // Program.Response object rather than a list.
                            Program.Response programs = GsonMapper.toObject(new Gson(), response.getResult(), Program.Response.class);
                            // The check comes after parsing, so an unparsable reply still shows
                            // the toast, but no fragment transaction is made once this fragment
                            // has left the screen.
                            if (!Availability.fragment(HomeFragment.this)) return;
                            FragmentHelper.add(getActivity().getSupportFragmentManager(), R.id.root, NowPlayingFragment.newInstance(channel, programs.getPrograms()), NowPlayingFragment.TAG);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(getContext(), R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Clears the container, then renders the blocks in server order; nothing once the fragment has
     * left the screen.
     */
    void updateHotBlock(final List<HotBlock> blocks) {
        // Scrolling to the top keeps a new menu's blocks from opening at the previous scroll
        // offset.
        if (!Availability.fragment(this)) return;
        mScrollViewContainer.removeAllViews();
        mScrollView.scrollTo(0, 0);
        mScrollView.setVisibility(View.VISIBLE);
        for (final HotBlock block : blocks) {
            Logger.d("block = " + block.toString());
            applyBlock(mScrollViewContainer, block);
        }
    }

    /**
     * Appends one hot block to the layout by dispatching on its type, then appends a white spacer
     * item_margin tall. The screen size is read once here and passed to the builders that size
     * their banners from its width; a type not in the switch adds only the spacer.
     */
    void applyBlock(LinearLayout layout, final HotBlock block) {
        Logger.d("applyBlock start");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final Point size = Utils.getScreenSize(mContext);
        Logger.d("block type = " + block.getType());
        // Six types share updateGridBanner, which picks its column count and item type from the
        // type passed to it.
        switch (block.getType()) {
            case HotBlock.Type.BIG_BANNER:
                updateBigBanner(size, inflater, layout, block);
                break;
            case HotBlock.Type.WIDE_BANNER:
                updateWideBanner(size, inflater, layout, block);
                break;
            case HotBlock.Type.GRID_BANNER:
                updateGridBanner(block.getType(), inflater, layout, block);
                break;
            case HotBlock.Type.SINGLE_BANNER_WITH_TITLE:
                updateBannerWithTitle(size, inflater, layout, block);
                break;
            case HotBlock.Type.LIVE:
                updateGridBanner(block.getType(), inflater, layout, block);
                break;
            case HotBlock.Type.VOD:
                updateGridBanner(block.getType(), inflater, layout, block);
                break;
            case HotBlock.Type.CHANNEL:
                updateGridBanner(block.getType(), inflater, layout, block);
                break;
            case HotBlock.Type.TWO_ROW_BANNER_WITH_TITLE:
                updateGridBanner(block.getType(), inflater, layout, block);
                break;
            case HotBlock.Type.COMIC:
                updateGridBanner(block.getType(), inflater, layout, block);
                break;
            case HotBlock.Type.SCREEN_WIDE_BANNER:
                updateScreenWideBanner(size, inflater, layout, block);
                break;
        }

        // white spacer between blocks
        ImageView space = new ImageView(getContext());
        space.setImageDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.item_margin));
        layout.addView(space, params);
        Logger.d("applyBlock end");
    }

    /**
     * Inflates frame_banner_title and adds it to the given layout showing the entry's name;
     * updateBannerWithTitle uses it to put the name under the image.
     */
    void updateBannerTitle(final LayoutInflater inflater, final LinearLayout layout, final Block block) {
        View view = inflater.inflate(R.layout.frame_banner_title, null);
        ButterKnife.bind(view);
        layout.addView(view);
        TextView textView = ButterKnife.findById(view, R.id.banner_text);
        textView.setText(block.getName());
    }

    /**
     * Shows only the first entry of the block's data, as one image with its name below, inside a
     * bordered vertical container inset by item_margin. The image is two thirds of the screen
     * width tall: on a 1080 px wide screen, 1080 / 3.0 * 2.0 = 720 px. An empty data list adds
     * nothing beyond updateBlockTitle.
     */
    void updateBannerWithTitle(final Point size, final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        updateBlockTitle(inflater, layout, block);
        if (block.getDataInfo().size() > 0) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundResource(R.drawable.border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, (int) (size.x / 3.0 * 2.0));
            int margin = getResources().getDimensionPixelSize(R.dimen.item_margin);

            View topView = inflater.inflate(R.layout.frame_banner, null);
            ButterKnife.bind(topView);
            ImageView imageView = ButterKnife.findById(topView, R.id.image);

            // A tap sends the first entry to processBlock with this block's type, so the block
            // type and the entry's banner action decide what opens.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (block.getDataInfo().get(0) != null)
                        processBlock(block.getType(), block.getDataInfo().get(0));
                }
            });

            linearLayout.addView(topView, params);

            // Without an image path the view gets a flat color instead of a Picasso load; fit()
            // scales the loaded image to the view's measured size.
            if (!TextUtils.isEmpty(block.getDataInfo().get(0).getImagePath()))
                Picasso.with(getContext()).load(block.getDataInfo().get(0).getImagePath()).fit().into(imageView);
            else
                imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
            updateBannerTitle(inflater, linearLayout, block.getDataInfo().get(0));
            // params is reused for the outer container with wrapped height and side margins; the
            // fixed height applies only to the image.
            params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);

            layout.addView(linearLayout, params);
        }
    }

    /**
     * Big banners are screen width * 2 / 3 tall: 1080 px wide gives 720 px.
     */
    void updateBigBanner(final Point size, final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        updateBanner(size, 3, 2, inflater, layout, block);
    }

    /**
     * Screen-wide banners are screen width / 5 tall: 1080 px wide gives 216 px.
     */
    void updateScreenWideBanner(final Point size, final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        updateBanner(size, 5, 1, inflater, layout, block);
    }

    /**
     * Adds a paging banner whose height is the screen width divided by widthDivisor and multiplied
     * by heightMultiplier, truncated to int. The frame is added to the layout before the
     * three-argument updateBanner fills its pager.
     */
    void updateBanner(final Point size, final double widthDivisor, final double heightMultiplier, final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        updateBlockTitle(inflater, layout, block);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, (int) (size.x / widthDivisor * heightMultiplier));
        // Margins are skipped only for a BIG_BANNER block with an empty title. Such a big banner spans
        // the full screen width; every other banner is inset by item_margin.
        if (HotBlock.Type.BIG_BANNER != block.getType() || !TextUtils.isEmpty(block.getTitle())) {
            int margin = getResources().getDimensionPixelSize(R.dimen.item_margin);
            params.setMargins(margin, 0, margin, 0);
        }

        View view = inflater.inflate(R.layout.frame_banner_pager, null);
        ButterKnife.bind(view);
        AutoScrollViewPager pager = ButterKnife.findById(view, R.id.banner_pager);
        PageIndicatorView indicator = ButterKnife.findById(view, R.id.indicator);

        layout.addView(view, params);

        updateBanner(pager, indicator, block);
    }

    /**
     * Adds a grid of the block's data items inside a frame inset by item_margin. type picks both
     * the column count and the ItemAdapter item type, and taps pass that same type to
     * processBlock.
     */
    void updateGridBanner(final int type, final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        updateBlockTitle(inflater, layout, block);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.item_margin);
        params.setMargins(margin, 0, margin, 0);
        View view = inflater.inflate(R.layout.frame_grid_banner, null);
        ButterKnife.bind(view);
        RecyclerView recyclerView = ButterKnife.findById(view, R.id.recycler_view);
        layout.addView(view, params);
        List<Block> blocks = block.getDataInfo();
        // Grid banners and comics use three columns, all other grid types two.
        int spanCount = (type == HotBlock.Type.GRID_BANNER || type == HotBlock.Type.COMIC) ? 3 : 2;
        // item view type passed to the adapter for this block type
        int itemType;
        // GRID_BANNER has no case of its own and takes the default item type BANNER.
        switch (type) {
            case HotBlock.Type.LIVE:
            case HotBlock.Type.CHANNEL:
                itemType = ItemAdapter.Type.CHANNEL;
                break;
            case HotBlock.Type.VOD:
                itemType = ItemAdapter.Type.VOD;
                break;
            case HotBlock.Type.TWO_ROW_BANNER_WITH_TITLE:
                itemType = ItemAdapter.Type.COMIC2;
                break;
            case HotBlock.Type.COMIC:
                itemType = ItemAdapter.Type.COMIC;
                break;
            default:
                itemType = ItemAdapter.Type.BANNER;
                break;
        }
        // Decoration spacing uses item_margin and the same span count as the layout manager, so a
        // three-column grid gets three-column spacing.
        GridItemDecoration decoration = new GridItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.item_margin), spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        ItemAdapter adapter = new ItemAdapter(itemType, blocks, new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Parcelable parcelable) {
                if (parcelable instanceof Block) {
                    // Because the block type is passed, a type listed in HotBlock.BANNERS is
                    // handled by each item's banner action, and any other type by the type itself.
                    processBlock(type, (Block) parcelable);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds a frame inset by item_margin and two sevenths of the screen width tall (1080 px wide
     * gives 308 px after truncation), then fills its banner_container with images.
     */
    void updateWideBanner(final Point size, final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        updateBlockTitle(inflater, layout, block);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, (int) (size.x / 7.0 * 2));
        int margin = getResources().getDimensionPixelSize(R.dimen.item_margin);
        params.setMargins(margin, 0, margin, 0);
        View view = inflater.inflate(R.layout.frame_wide_banner, null);
        ButterKnife.bind(view);
        LinearLayout bannerContainer = ButterKnife.findById(view, R.id.banner_container);
        layout.addView(view, params);
        updateWideBanner(size, bannerContainer, block);
    }

    /**
     * Adds one image per data entry, each seven tenths of the screen width wide (756 px on a 1080
     * px screen) with banner_margin to its right, so two or more images together are wider than
     * the screen. Each image's tap passes its own entry to processBlock with the block type.
     */
    void updateWideBanner(final Point size, final LinearLayout layout, final HotBlock block) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size.x / 10.0 * 7), MATCH_PARENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.banner_margin);
        for (final Block blockDataInfo : block.getDataInfo()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    processBlock(block.getType(), blockDataInfo);
                }
            });

            // Entries without an image path show a flat color; entries with one load through
            // Picasso without fit(), placed by the CENTER scale type.
            if (!TextUtils.isEmpty(blockDataInfo.getImagePath()))
                Picasso.with(getContext()).load(blockDataInfo.getImagePath()).into(imageView);
            else
                imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
            layout.addView(imageView, params);
        }
    }

    /**
     * Fills a banner pager with the block's entries, and does nothing once the fragment has left
     * the screen. The pager shows with one or more entries, while the indicator and auto-scroll
     * need two or more: one entry gives a visible pager, a hidden indicator and stopped scrolling;
     * zero entries hide the pager and leave its adapter unset.
     */
    void updateBanner(final AutoScrollViewPager viewPager, final PageIndicatorView indicatorView, final HotBlock block) {
        if (Availability.fragment(this)) {
            Logger.d("HotBlock = " + block.toString());
            List<Block> blockDataInfos = block.getDataInfo();
            viewPager.setInterval(UPDATE_INTERVAL);
            Logger.d("blockDataInfos = " + blockDataInfos.toString());
            viewPager.setVisibility((blockDataInfos.size() > 0) ? View.VISIBLE : View.GONE);
            indicatorView.setViewPager(viewPager);
            indicatorView.setVisibility((blockDataInfos.size() > 1) ? View.VISIBLE : View.GONE);
            if (blockDataInfos.size() > 0) {
                // The indicator was bound to the pager above and is given the entry count here, so
                // its count matches the pages.
                indicatorView.setCount(blockDataInfos.size());
                BannerAdapter adapter = new BannerAdapter(getContext(), blockDataInfos, new BannerAdapter.OnBannerClickListener() {
                    @Override
                    public void onItemClick(final Block blockDataInfo) {
                        // Each page tap passes its own entry to processBlock with the block type.
                        processBlock(block.getType(), blockDataInfo);
                    }
                });
                viewPager.setAdapter(adapter);
                if (blockDataInfos.size() > 1)
                    viewPager.startAutoScroll();
                else
                    viewPager.stopAutoScroll();
            }
        }
    }

    /**
     * Decides what a tapped entry opens. Types in HotBlock.BANNERS go by the entry's banner action
     * code, all other types by the block type; codes and types without a case do nothing, and only
     * actions 1 and 3 check for an empty source.
     */
    void processBlock(final int type, final Block blockDataInfo) {
        boolean isBanner = HotBlock.BANNERS.contains(type);
        Logger.d("blockDataInfo = " + blockDataInfo.toString());
        Logger.d("Banner Action = " + blockDataInfo.getBannerAction());
        if (isBanner) {
            Logger.d("isBanner");
            switch (blockDataInfo.getBannerAction()) {
                case 2: // switch tab
                    // The source holds a menu id that mTabs maps to a tab position. getTabAt
                    // returns null for a position outside the tab range, so such a position
                    // selects nothing; a found tab runs onTabSelected, which resets the screen and
                    // loads that menu.
                    int position = UnitHelper.getPositionByTabId(mTabs, blockDataInfo.getSource());
                    Logger.d("tab position = " + position);
                    TabLayout.Tab tab = mTabLayout.getTabAt(position);
                    if (tab != null) tab.select();
                    break;
                case 1: // show channel
                    if (!TextUtils.isEmpty(blockDataInfo.getSource()))
                        IntentBuilder.showChannel(mContext, blockDataInfo.getSource());
                    break;
                case 4: // show VOD
                    IntentBuilder.showVodDetail(mContext, blockDataInfo.getSource());
                    break;
                case 3: // open link
                    if (!TextUtils.isEmpty(blockDataInfo.getSource())) {
                        AnalyticsHelper.sendScreenView("TabPage.Home (" + blockDataInfo.getName() + ")");
                        AnalyticsHelper.sendEvent("TabPage.Home (" + blockDataInfo.getName() + ")", "TabPage.Home (" + blockDataInfo.getName() + ")", getResources().getString(R.string.ga_goto), blockDataInfo.getSource(), 0L);
                        IntentBuilder.openLink(mContext, blockDataInfo.getSource());
                    }
                    break;
            }
        } else {
            Logger.d("isBanner not");
            // Types with no case here, such as TWO_ROW_BANNER_WITH_TITLE when it is not in
            // BANNERS, open nothing; COMIC opens the comic screen without using the source.
            switch (type) {
                case HotBlock.Type.CHANNEL:
                    IntentBuilder.showChannel(mContext, blockDataInfo.getSource());
                    break;
                case HotBlock.Type.VOD:
                    IntentBuilder.showVodDetail(mContext, blockDataInfo.getSource());
                    break;
                case HotBlock.Type.LIVE:
                    IntentBuilder.showLive(mContext, blockDataInfo.getSource());
                    break;
                case HotBlock.Type.COMIC:
                    IntentBuilder.showComic(mContext);
                    break;
            }
        }
    }

    /**
     * Each of the four block builders that take an inflater and a HotBlock calls this before
     * adding its own views; with the empty body, each block's content follows the previous spacer
     * directly.
     */
    void updateBlockTitle(final LayoutInflater inflater, final LinearLayout layout, final HotBlock block) {
        // block titles are not shown
    }
}
