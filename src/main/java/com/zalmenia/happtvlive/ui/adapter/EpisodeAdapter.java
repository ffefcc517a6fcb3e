package com.zalmenia.happtvlive.ui.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Episode;

import java.util.List;

/**
 * Shows episodes and banner ads in one list. items holds Episode objects at ordinary positions and
 * AdView objects at ad positions, and the view type depends on position alone.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    private final List<Object> items;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;

    public interface OnItemClickListener {
        void onItemClick(Parcelable item);
    }

    public EpisodeAdapter(List<Object> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every eighth row starting at 0 is an ad, so positions 0, 8 and 16 bind as ads and 1 to 7
        // as episodes. Items must be laid out the same way, or the casts in onBindViewHolder throw
        // ClassCastException.
        return position % Constant.Ads.PER_ADS == 0? TYPE_AD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_episode, parent, false));
            default:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final Episode episode = (Episode) items.get(position);
            // Selection is set on every bind so a recycled row does not keep the previous
            // episode's highlight.
            holder.txt_name.setSelected(episode.isSelected());
            holder.txt_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // click still reaches the right item after rows were inserted or removed. A row
                    // being removed has no position, and its click is dropped.
                    if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemClick((Parcelable) items.get(holder.getAdapterPosition()));
                }
            });
            holder.txt_name.setText(episode.getTitle());
        } else {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            AdView adView = (AdView) items.get(position);
            ViewGroup adCardView = (ViewGroup) holder.itemView;
            // The AdViewHolder recycled by the RecyclerView may be a different
            // instance than the one used previously for this position. Clear the
            // AdViewHolder of any subviews in case it has a different
            // AdView associated with it, and make sure the AdView for this position doesn't
            // already have a parent of a different recycled AdViewHolder.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Add the AdView to the AdViewHolder's container.
            adCardView.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_name;

        public ViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
        }
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

}
