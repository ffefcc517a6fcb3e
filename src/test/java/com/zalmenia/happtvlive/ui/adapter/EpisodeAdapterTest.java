/*
 * Checks that EpisodeAdapter drops a tap on a row removed before the list lays out again, while
 * still forwarding a tap on a row that remains. The list holds an AdView at position 0 followed by
 * two episodes. The first episode is removed from the backing list and notifyItemRemoved is
 * called, but no layout follows, so both old views are still attached. Only the second episode may
 * reach the listener.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Episode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EpisodeAdapterTest {

    /** A tap on a row being removed, before the next layout, is dropped; a tap on a standing row reaches the listener. */
    @Test
    public void tapOnRemovedRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Gson gson = new Gson();
        Episode first = gson.fromJson("{\"title\":\"第一集\"}", Episode.class), second = gson.fromJson("{\"title\":\"第二集\"}", Episode.class);
        List<Object> items = new ArrayList<Object>(Arrays.asList(new AdView(activity), first, second));
        List<Parcelable> tapped = new ArrayList<>();
        EpisodeAdapter adapter = new EpisodeAdapter(items, tapped::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Both views are taken before the removal. With no layout afterwards, the removed holder
        // has no adapter position, and the standing holder's position moves from 2 to 1.
        View removed = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_name);
        View standing = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_name);
        items.remove(1);
        adapter.notifyItemRemoved(1);
        removed.performClick();
        standing.performClick();
        assertEquals(Arrays.<Parcelable>asList(second), tapped);
    }
}
