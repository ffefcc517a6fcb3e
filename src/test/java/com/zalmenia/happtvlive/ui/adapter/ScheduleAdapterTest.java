/*
 * Checks that ScheduleAdapter resets a reused holder's hint. The holder is first bound to a
 * programme airing now, which shows 直播中, and then rebound to one starting far in the future, which
 * must show the reminder text instead. The times are chosen so that the first programme spans the
 * present and the second lies wholly after it.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.EpgEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAdapterTest {

    /** A holder that showed the live programme, reused for a later one, offers the reminder again. */
    @Test
    public void reusedLiveRowOffersReminder() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Gson gson = new Gson();
        // The channel name is passed, but only the hint is checked; a bare FrameLayout serves as
        // the parent for inflation.
        ScheduleAdapter adapter = new ScheduleAdapter(activity, "快樂新聞台", Arrays.asList(
                gson.fromJson("{\"type\":\"LIVE\",\"name\":\"晨間新聞\",\"start_time\":\"2000-01-01T00:00:00Z\",\"end_time\":\"2998-01-01T00:00:00Z\"}", EpgEx.class),
                gson.fromJson("{\"type\":\"LIVE\",\"name\":\"午間新聞\",\"start_time\":\"2998-01-01T00:00:00Z\",\"end_time\":\"2999-01-01T00:00:00Z\"}", EpgEx.class)));
        ScheduleAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView hint = holder.itemView.findViewById(R.id.txt_hint);
        assertEquals("直播中", hint.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(activity.getString(R.string.reminder), hint.getText().toString());
    }
}
