/*
 * Lists the EPG programs of one channel, showing each program's start time, name and remark, plus
 * a hint whose look depends on where the program stands against the current time. Tapping the hint
 * opens the system calendar's insert screen, prefilled with the program's start and end and a
 * title built from a fixed prefix, the channel name and the program name. The context is kept so
 * the calendar intent can be started from it.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Epg;
import com.zalmenia.happtvlive.model.EpgEx;
import com.zalmenia.happtvlive.util.helper.TimeHelper;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private Context context;
    private List<EpgEx> list;
    private String channelName;

    /**
     * Package-private constructor. The list is kept by reference and the channel name is used only
     * in calendar titles.
     */
    ScheduleAdapter(Context context, String channelName, List<EpgEx> list) {
        this.context = context;
        this.list = list;
        this.channelName = channelName;
    }

    /**
     * Captures the program at bind time. A new listener is set on each bind, so a recycled row
     * always refers to its current program.
     */
    private class HintClickListener implements View.OnClickListener {
        private EpgEx epgEx;

        HintClickListener(EpgEx epgEx) {
            this.epgEx = epgEx;
        }

        @Override
        public void onClick(View view) {
            addCalendar(epgEx);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpgEx epgEx = list.get(position);
        holder.txt_time.setText(epgEx.getStartTimeTw());
        holder.txt_name.setText(epgEx.getName());
        holder.txt_remark.setText(epgEx.getRemark());
        // The listener is set in every state, but a view made INVISIBLE does not receive touches,
        // so only rows with a visible hint can open the calendar.
        holder.txt_hint.setOnClickListener(new HintClickListener(epgEx));
        // The program's start and end times are compared with the current time, and the sign of
        // the result chooses one of the three branches below.
        int airingState = TimeHelper.compareStringCurrentTime(epgEx.getStartTime(), epgEx.getEndTime());
        // Negative airingState disables the row and hides the hint. Zero selects it and shows the hint only
        // for LIVE programs. Positive leaves it enabled but unselected, with the hint shown.
        if (airingState < 0) {
            // Both enabled and selected are set in every branch, because a recycled row may still
            // carry the state of its previous program.
            holder.txt_time.setEnabled(false);
            holder.txt_time.setSelected(false);
            holder.txt_name.setEnabled(false);
            holder.txt_name.setSelected(false);
            holder.txt_remark.setEnabled(false);
            holder.txt_remark.setSelected(false);
            // INVISIBLE rather than GONE keeps the hint's space, so rows keep the same layout in
            // every state.
            holder.txt_hint.setVisibility(View.INVISIBLE);
        } else if (airingState == 0) {
            holder.txt_time.setEnabled(true);
            holder.txt_time.setSelected(true);
            holder.txt_name.setEnabled(true);
            holder.txt_name.setSelected(true);
            holder.txt_remark.setEnabled(true);
            holder.txt_remark.setSelected(true);
            // Calling equals on the constant avoids a NullPointerException when the program type
            // is null.
            if ("LIVE".equals(epgEx.getType())) {
                holder.txt_hint.setText("直播中");
                holder.txt_hint.setVisibility(View.VISIBLE);
            } else {
                holder.txt_hint.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.txt_time.setEnabled(true);
            holder.txt_time.setSelected(false);
            holder.txt_name.setEnabled(true);
            holder.txt_name.setSelected(false);
            holder.txt_remark.setEnabled(true);
            holder.txt_remark.setSelected(false);
            // The text is set again here because a recycled row may still show the live label
            // written in the branch above.
            holder.txt_hint.setText(R.string.reminder);
            holder.txt_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_time;
        private TextView txt_name;
        private TextView txt_remark;
        private TextView txt_hint;

        private ViewHolder(View view) {
            super(view);
            txt_time = view.findViewById(R.id.txt_time);
            txt_name = view.findViewById(R.id.txt_name);
            txt_remark = view.findViewById(R.id.txt_remark);
            txt_hint = view.findViewById(R.id.txt_hint);
        }
    }

    /**
     * Takes an Epg and receives an EpgEx from HintClickListener. Start and end are converted to
     * epoch milliseconds from their UTC strings before being passed as the event's begin and end
     * times.
     */
    private void addCalendar(Epg epg) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TimeHelper.getUTCTimeInMillis(epg.getStartTime()))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TimeHelper.getUTCTimeInMillis(epg.getEndTime()))
                .putExtra(CalendarContract.Events.TITLE, "[Happy TV 預約提醒]" + channelName + epg.getName());
        // Only opens the calendar's insert screen. The event is saved only if the user confirms it
        // there.
        context.startActivity(intent);
    }
}
