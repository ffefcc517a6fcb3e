/*
 * Robolectric tests that drive MainActivity's home screen after a demo login and check what it
 * draws and where taps lead. start() must run first, because it sets mActivity, which home(),
 * selectTab() and assertPlayer() all read. Each action goes through click() or selectTab(), and
 * both call settle() before the test asserts. A tap that should open a player is checked by
 * reading the next activity the shadow activity recorded. The last test calls
 * UnitHelper.getPositionByTabId directly and needs no activity.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Tab;
import com.zalmenia.happtvlive.ui.activity.MainActivity;
import com.zalmenia.happtvlive.ui.activity.VideoPlayerActivity;
import com.zalmenia.happtvlive.util.helper.UnitHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    private MainActivity mActivity;

    /**
     * Logs in before building the activity, so MainActivity starts with a member; setup() takes
     * the activity through create, start and resume.
     */
    private void start() throws Exception {
        loginDemo();
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private View home(int id) {
        // Looks up the fragment tagged "home" and searches its view, so any id passed here must
        // belong to that fragment's layout; a missing fragment, or one without a view, throws
        // NullPointerException.
        return mActivity.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(id);
    }

    private static View cell(View grid, int position) {
        // findViewHolderForAdapterPosition only finds positions that are laid out; any other
        // position gives null and this line throws.
        return ((RecyclerView) grid).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the same view so a tap can be written inline.
     */
    private static View click(View view) {
        view.performClick();
        settle();
        return view;
    }

    private void selectTab(int id, int position) {
        ((TabLayout) home(id)).getTabAt(position).select();
        settle();
    }

    /** Checks that the next screen started is the player for that channel, live or VOD. */
    private void assertPlayer(String channelId, boolean vod) {
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(channelId, intent.getStringExtra(Constant.IntentTag.CHANNEL_ID));
        // The default is the opposite of the expected value, so a missing IS_VOD extra fails the
        // check instead of passing by default.
        assertEquals(vod, intent.getBooleanExtra(Constant.IntentTag.IS_VOD, !vod));
    }

    /** Job 9: the menus become tabs, hot blocks of types 1-10 are drawn, and taps route by banner action or block type. */
    @Test
    public void hotBlocksDrawnAndTapsRouted() throws Exception {
        start();
        TabLayout tabs = (TabLayout) home(R.id.tabs);
        // The three titles are joined with single spaces; all three positions must exist, or
        // getTabAt returns null.
        assertEquals("熱門 分類 廣播", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        ViewGroup blocks = (ViewGroup) home(R.id.scrollview_content);
        assertEquals(20, blocks.getChildCount());
        ViewPager pager = mActivity.findViewById(R.id.banner_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.indicator).getVisibility());
        // Moving the main looper five seconds ahead lets the banner advance by itself: the pager
        // starts on item 0 and must stand on item 1 afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((ViewGroup) blocks.getChildAt(2).findViewById(R.id.banner_container)).getChildCount());
        // counts[i] and types[i] belong to the i-th grid: for example, the first grid lays out 6
        // cells and its adapter reports view type 7 for position 0.
        int[] counts = {6, 2, 3, 2, 2, 3}, types = {7, 4, 5, 4, 9, 8};
        for (int i = 0; i < 6; i++) {
            // The grids sit at children 4, 8, 10, 12, 14 and 16: i == 0 picks 4, and otherwise 6 +
            // 2 * i gives 8 for i = 1 up to 16 for i = 5; children 6 and 18 hold banners instead.
            RecyclerView grid = (RecyclerView) blocks.getChildAt(i == 0 ? 4 : 6 + 2 * i);
            assertEquals(counts[i], grid.getChildCount());
            assertEquals(types[i], grid.getAdapter().getItemViewType(0));
        }
        assertEquals("快樂偶像劇 最終回", ((TextView) blocks.getChildAt(6).findViewById(R.id.banner_text)).getText().toString());
        assertEquals(1, ((ViewPager) blocks.getChildAt(18).findViewById(R.id.banner_pager)).getAdapter().getCount());

        // Child 12 is the fourth grid (type 4), and its first cell opens the live player for ch1.
        click(cell(blocks.getChildAt(12), 0));
        assertPlayer("ch1", false);
        // The banner image in child 6 opens a VOD, and the single page in child 18 opens its link
        // as the intent's data URI.
        click(blocks.getChildAt(6).findViewById(R.id.image));
        assertPlayer("vod1", true);
        click(((ViewGroup) blocks.getChildAt(18).findViewById(R.id.banner_pager)).getChildAt(0));
        assertEquals(Uri.parse("https://www.happytv.test/wallpaper"), shadowOf(mActivity).getNextStartedActivity().getData());
        // A tap on the third cell of the first (type 7) grid starts no activity; it switches the
        // top tabs, here to position 2.
        click(cell(blocks.getChildAt(4), 2));
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    /** Job 10: the sub-category menu shows its sub-tabs, hot blocks and channel lists (music among them); a channel tap opens the player. */
    @Test
    public void subCategoryTabsAndChannelLists() throws Exception {
        start();
        // Position 1 of the top tabs is the sub-category menu; its content is read from child 0 of
        // the view pager.
        selectTab(R.id.tabs, 1);
        TabLayout subTabs = (TabLayout) home(R.id.sub_tabs);
        assertEquals(View.VISIBLE, subTabs.getVisibility());
        assertEquals(6, subTabs.getTabCount());
        assertEquals("動漫", ((TextView) subTabs.getTabAt(4).getCustomView().findViewById(R.id.text)).getText().toString());
        ViewGroup pages = (ViewGroup) home(R.id.view_pager);
        ViewGroup blocks = pages.getChildAt(0).findViewById(R.id.scrollview_content);
        assertEquals(6, blocks.getChildCount());
        // The second cell of block 4 opens vod3 as a VOD.
        click(cell(blocks.getChildAt(4), 1));
        assertPlayer("vod3", true);

        selectTab(R.id.sub_tabs, 1);
        // The list is looked up again after each sub-tab change, since the earlier one belongs to
        // the previous sub-tab.
        RecyclerView channels = pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, channels.getChildCount());
        assertEquals("快樂新聞台", ((TextView) cell(channels, 0).findViewById(R.id.title_text)).getText().toString());
        click(cell(channels, 0));
        assertPlayer("ch1", false);

        selectTab(R.id.sub_tabs, 3);
        channels = pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(3, channels.getChildCount());
        click(cell(channels, 0));
        assertPlayer("vod1", true);

        // The last sub-tab lists music channels, and these open the player as live, not VOD.
        selectTab(R.id.sub_tabs, 5);
        channels = pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, channels.getChildCount());
        click(cell(channels, 0));
        assertPlayer("mc1", false);
    }

    /** Job 10: a top-level channel menu shows its channels on one page, without sub-tabs. */
    @Test
    public void topLevelChannelMenu() throws Exception {
        // These replies are registered before start(), so the activity built there sees a single
        // menu of type 5 with one channel.
        answer("/menus", "{\"retCode\":0,\"result\":[{\"id\":\"t1\",\"title\":\"頻道\",\"type\":5}]}");
        answer("/menus/t1/channels", "{\"retCode\":0,\"result\":[{\"channel_id\":\"ch1\",\"channel_name\":\"快樂新聞台\",\"channel_type\":1}]}");
        start();
        // With only a channel menu, the sub-tabs are hidden and the channels fill the first page.
        assertEquals(View.GONE, home(R.id.sub_tabs).getVisibility());
        RecyclerView channels = ((ViewGroup) home(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals("快樂新聞台", ((TextView) cell(channels, 0).findViewById(R.id.title_text)).getText().toString());
        click(cell(channels, 0));
        assertPlayer("ch1", false);
    }

    /** Job 11: voice channels list their categories; a tap plays the programmes in NowPlayingFragment, each next one shown, until closed; Back then leaves. */
    @Test
    public void voiceChannelsPlayProgrammes() throws Exception {
        // Each of the three tracks is registered with ShadowMediaPlayer as lasting 1000 ms with no
        // preparation delay, so playback can run to its end during the test.
        for (int i = 1; i <= 3; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.happytv.test/audio/pop/" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        start();
        selectTab(R.id.tabs, 2);
        ViewGroup categories = (ViewGroup) home(R.id.scrollview_content);
        assertEquals(2, categories.getChildCount());
        assertEquals("談話", ((TextView) categories.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The second category is also the last one, and it draws no divider.
        assertEquals(View.GONE, categories.getChildAt(1).findViewById(R.id.divider_container).getVisibility());
        RecyclerView music = categories.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, music.getChildCount());

        // Tapping the first music channel adds NowPlayingFragment under its TAG.
        click(cell(music, 0));
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(NowPlayingFragment.TAG);
        View playing = fragment.getView();
        assertEquals("流行音樂台", ((TextView) playing.findViewById(R.id.title_text)).getText().toString());
        assertEquals("夏日微風", ((TextView) playing.findViewById(R.id.name_text)).getText().toString());
        // Waiting 1100 ms goes past the 1000 ms length of the first track, so the view must now
        // show the second programme's name and author.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("城市夜景", ((TextView) playing.findViewById(R.id.name_text)).getText().toString());
        assertEquals("林小安", ((TextView) playing.findViewById(R.id.author_text)).getText().toString());

        // Close removes the fragment; the next Back then has nothing left to close and finishes
        // the activity.
        click(playing.findViewById(R.id.btn_close));
        assertFalse(fragment.isAdded());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    /** Rule: getPositionByTabId finds a tab's position by its menu id, and falls back to 0. */
    @Test
    public void positionByTabId() {
        // The second argument of Tab is the id that is looked up. An unknown id and an empty list
        // both give 0, the same answer as a match at the first position.
        List<Tab> tabs = Arrays.asList(new Tab(0, "m1"), new Tab(1, "m2"), new Tab(2, "m3"));
        assertEquals(2, UnitHelper.getPositionByTabId(tabs, "m3"));
        assertEquals(1, UnitHelper.getPositionByTabId(tabs, "m2"));
        assertEquals(0, UnitHelper.getPositionByTabId(tabs, "x9"));
        assertEquals(0, UnitHelper.getPositionByTabId(Arrays.<Tab>asList(), "m1"));
    }
}
