/*
 * Checks how VoteAdapter lays out candidates, how it rebinds reused holders, and that
 * DetailAdapter installs a new VoteAdapter on each vote state change. vote builds a
 * three-candidate vote from JSON. bind creates a holder of the type a position reports and binds
 * it, so a test can rebind the same holder to another position to mimic reuse. The tests pass 0 as
 * VoteAdapter's last argument for voting rows and 1 for results.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.ChannelDetail;
import com.zalmenia.happtvlive.model.Vote;
import com.zalmenia.happtvlive.ui.ViewHolder.VoteResultViewHolder;
import com.zalmenia.happtvlive.ui.ViewHolder.VoteViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class VoteAdapterTest {

    /** VoteAdapter pairs candidates two to a row; with an odd count the last one gets a row of its own, then the footer. */
    @Test
    public void oddCountPairing() {
        Vote vote = vote();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Three candidates, two to a row, give rows A+B and C alone, plus a footer: 3 items in
        // all.
        VoteAdapter adapter = new VoteAdapter(activity, vote, vote.getCandidates(), 0);
        assertEquals(3, adapter.getItemCount());
        assertEquals(VoteAdapter.TYPE_NORMAL, adapter.getItemViewType(1));
        assertEquals(VoteAdapter.TYPE_FOOTER, adapter.getItemViewType(2));
        VoteViewHolder first = bind(adapter, 0), last = bind(adapter, 1);
        assertEquals("A", first.getCandidateName1().getText().toString());
        assertEquals("B", first.getCandidateName2().getText().toString());
        assertEquals("C", last.getCandidateName1().getText().toString());
        // The lone last row leaves the second name empty and hides the second image.
        assertEquals("", last.getCandidateName2().getText().toString());
        assertEquals(View.VISIBLE, last.getImageView1().getVisibility());
        assertEquals(View.GONE, last.getImageView2().getVisibility());
        // The last row's holder reused for the first row shows the second image again, to be tapped.
        adapter.onBindViewHolder(last, 0);
        assertEquals(View.VISIBLE, last.getImageView2().getVisibility());
    }

    /** In results, a holder reused from the voted candidate's row for another one drops the mark. */
    @Test
    public void resultRowReused() {
        Vote vote = vote();
        // With a1 recorded as the vote, a1's row in results mode is marked blue.
        vote.setVoteCandidate("a1");
        VoteAdapter adapter = new VoteAdapter(Robolectric.setupActivity(Activity.class), vote, vote.getCandidates(), 1);
        VoteResultViewHolder row = bind(adapter, 0);
        assertEquals(Color.BLUE, row.getTimeView().getCurrentTextColor());
        // Rebinding the same holder to position 1 must clear the blue.
        adapter.onBindViewHolder(row, 1);
        assertNotEquals(Color.BLUE, row.getTimeView().getCurrentTextColor());
    }

    /** Each vote state change swaps the vote page's adapter, on a page built before or after the vote was cast. */
    @Test
    public void voteStateChangesSwapAdapters() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DetailAdapter pages = new DetailAdapter(activity);
        // Gson builds an empty ChannelDetail, and the single 加油 tab is the vote page.
        pages.setTabs(new String[]{"加油"}, new Gson().fromJson("{}", ChannelDetail.class));
        // Runs once with no vote cast and once with a1 cast, so pages built in both states are
        // covered.
        for (String cast : new String[]{null, "a1"}) {
            Vote vote = vote();
            vote.setVoteCandidate(cast);
            pages.setVote(vote, vote.getCandidates());
            // instantiateItem builds the page and its list, and the test reads whichever adapter
            // is set on that list.
            RecyclerView list = ((View) pages.instantiateItem(new FrameLayout(activity), 0)).findViewById(R.id.recycler_view_vote);
            // Two changes in a row. Each changeDate on the current adapter must leave a different
            // adapter on the list, so the page keeps reacting after the first swap.
            for (int change = 0; change < 2; change++) {
                VoteAdapter before = (VoteAdapter) list.getAdapter();
                before.changeDate(1);
                assertNotSame(before, list.getAdapter());
            }
        }
    }

    private static Vote vote() {
        return new Gson().fromJson("{\"vote_id\":\"v\",\"candidates\":["
                + "{\"candidate_id\":\"a1\",\"candidate_name\":\"A\",\"candidate_image\":\"https://img.test/a1.jpg\"},"
                + "{\"candidate_id\":\"a2\",\"candidate_name\":\"B\",\"candidate_image\":\"https://img.test/a2.jpg\"},"
                + "{\"candidate_id\":\"a3\",\"candidate_name\":\"C\",\"candidate_image\":\"https://img.test/a3.jpg\"}]}", Vote.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T bind(VoteAdapter adapter, int position) {
        // mContext is read directly from the adapter, since both classes are in the same package.
        // The unchecked cast trusts the caller to expect the holder type of that position.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.mContext), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (T) holder;
    }
}
