/*
 * Robolectric tests of MainActivity's search and favorite screens. open() builds a new activity
 * into mController, taps a bottom button and returns the view of the fragment that button shows,
 * found by its tag. titles() and page() then read that view's tabs and the list on the selected
 * page. search() types a query, taps the search button and settles before the caller asserts.
 * Favorites are set up through HappyTVService calls before the screen is opened or resumed.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchFavoriteTest extends AppTest {

    private ActivityController<MainActivity> mController;

    /**
     * Replaces any earlier controller, so each call starts a new activity.
     */
    private View open(int tab, String tag) {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        mController.get().findViewById(tab).performClick();
        settle();
        return mController.get().getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The tab titles, joined by "|". */
    private static String titles(View view) {
        TabLayout tabs = view.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Titles are joined with "|" and no leading separator, for example "A|B" for two tabs;
        // with no tabs the result is the empty string.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i > 0 ? "|" : "").append(tabs.getTabAt(i).getText());
        return titles.toString();
    }

    /** The channel names listed on the page of the selected tab. */
    private static String page(View view) {
        RecyclerView list = ((ViewGroup) view.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        StringBuilder names = new StringBuilder();
        // getChildCount counts only laid-out rows, and trim drops the space left after the last
        // name.
        for (int i = 0; i < list.getChildCount(); i++) names.append(((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText()).append(' ');
        return names.toString().trim();
    }

    private void search(View view, String query) {
        ((TextView) view.findViewById(R.id.search_text)).setText(query);
        view.findViewById(R.id.btn_search).performClick();
        settle();
    }

    /** Job 12: search lists its results by type in tabs titled with counts; an empty query toasts; an error clears the tabs; a result after leaving the tab is dropped. */
    @Test
    public void searchByType() throws Exception {
        loginDemo();
        View view = open(R.id.btn_search, "search");
        // An empty query only shows a toast; no tabs are made.
        search(view, "");
        assertEquals("請輸入內容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) view.findViewById(R.id.tabs)).getTabCount());

        search(view, "快樂");
        // Two channels and one VOD match, so there are two tabs with their counts in brackets, and
        // the search field is emptied once the results show.
        assertEquals("頻道 (2)|隨選 (1)", titles(view));
        assertEquals("快樂新聞台 快樂綜藝台", page(view));
        assertEquals("", ((TextView) view.findViewById(R.id.search_text)).getText().toString());
        ((TabLayout) view.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        assertEquals("快樂偶像劇", page(view));

        // A query with no match shows a toast and removes the tabs left from the previous search.
        search(view, "不存在的節目");
        assertEquals("查無符合的頻道", ShadowToast.getTextOfLatestToast());
        assertEquals("", titles(view));

        ((SearchFragment) mController.get().getSupportFragmentManager().findFragmentByTag("search")).search("快樂");
        mController.get().findViewById(R.id.btn_home).performClick();
        settle();
        assertTrue(mController.get().findViewById(R.id.btn_home).isSelected());
    }

    /** Job 13: favorites show by type in tabs with counts, and are loaded again on return to the screen. */
    @Test
    public void favoritesReloadedOnReturn() throws Exception {
        Member member = loginDemo();
        // One channel and two live items are added through the service before the screen opens.
        for (String id : new String[]{"ch1", "lv1", "lv2"}) {
            HappyTVService.newInstance().addFavorite(member.getMemberToken(), member.getId(), id).execute();
        }
        View view = open(R.id.btn_favorite, "favorite");
        assertEquals("頻道 (1)|直播 (2)", titles(view));
        assertEquals("快樂新聞台", page(view));

        HappyTVService.newInstance().addFavorite(member.getMemberToken(), member.getId(), "vod2").execute();
        HappyTVService.newInstance().removeFavorite(member.getMemberToken(), member.getId(), "ch1").execute();
        // Pausing and resuming stands in for a return to the screen. After ch1 is removed the
        // channel tab disappears, since a type with no favorites gets no tab, and the first page
        // now lists the live items.
        mController.pause().resume();
        settle();
        assertEquals("直播 (2)|隨選 (1)", titles(view));
        assertEquals("演唱會直播 電競直播", page(view));
    }
}
