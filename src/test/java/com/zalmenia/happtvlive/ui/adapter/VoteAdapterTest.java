package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zalmenia.happtvlive.model.Vote;
import com.zalmenia.happtvlive.ui.ViewHolder.VoteViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VoteAdapterTest {

    /** VoteAdapter pairs candidates two to a row; with an odd count the last one gets a row of its own, then the footer. */
    @Test
    public void oddCountPairing() {
        Vote vote = new Gson().fromJson("{\"vote_id\":\"v\",\"candidates\":["
                + "{\"candidate_id\":\"a1\",\"candidate_name\":\"A\",\"candidate_image\":\"https://img.test/a1.jpg\"},"
                + "{\"candidate_id\":\"a2\",\"candidate_name\":\"B\",\"candidate_image\":\"https://img.test/a2.jpg\"},"
                + "{\"candidate_id\":\"a3\",\"candidate_name\":\"C\",\"candidate_image\":\"https://img.test/a3.jpg\"}]}", Vote.class);
        Activity activity = Robolectric.setupActivity(Activity.class);
        VoteAdapter adapter = new VoteAdapter(activity, vote, vote.getCandidates(), 0);
        assertEquals(3, adapter.getItemCount());
        assertEquals(VoteAdapter.TYPE_NORMAL, adapter.getItemViewType(1));
        assertEquals(VoteAdapter.TYPE_FOOTER, adapter.getItemViewType(2));
        VoteViewHolder first = bind(adapter, 0), last = bind(adapter, 1);
        assertEquals("A", first.getCandidateName1().getText().toString());
        assertEquals("B", first.getCandidateName2().getText().toString());
        assertEquals("C", last.getCandidateName1().getText().toString());
        assertEquals("", last.getCandidateName2().getText().toString());
        assertEquals(View.VISIBLE, last.getImageView1().getVisibility());
        assertEquals(View.GONE, last.getImageView2().getVisibility());
    }

    private static VoteViewHolder bind(VoteAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.mContext), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (VoteViewHolder) holder;
    }
}
