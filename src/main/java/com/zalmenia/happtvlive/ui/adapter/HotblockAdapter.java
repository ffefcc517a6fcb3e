/*
 * Shows a mixed list of Block entries and AdView objects, where every Block row uses the one view
 * type given to the constructor and every other object becomes an ad row. getItemViewType decides
 * the type from the object's runtime class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder recomputes the type so its casts line up with the holder that was created. Taps
 * on Block rows are passed to the listener with the item found at the row's current adapter
 * position. The item list is held by reference, so changes made by the caller need the usual
 * notify calls before the next layout.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.HotBlock;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotblockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped Block, cast to Parcelable at click time, so every Block in the list has
     * to be Parcelable or the click throws ClassCastException.
     */
    public interface OnItemClickListener {
        void onItemClick(Parcelable item);
    }

    /**
     * Returned for every non-Block item, and also reached through the default branch of
     * onCreateViewHolder for any view type that has no layout of its own.
     */
    private static final int TYPE_AD = 1;
    private Context context;
    /**
     * View type shared by all Block rows, so one adapter shows a single kind of block. For
     * example, with VOD passed in, every Block row inflates grid_item_vod.
     */
    private int type;
    private OnItemClickListener listener;
    /**
     * Holds Block and AdView objects mixed together. An ad sits wherever a non-Block object is
     * placed, not at a fixed interval.
     */
    private final List<Object> items;

    public HotblockAdapter(Context context, int type, List<Object> items, OnItemClickListener listener) {
        this.type = type;
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends only on the object's class. A null entry fails the instanceof test
        // and is treated as an ad.
        Object object = items.get(position);
        return (object instanceof Block)? type : TYPE_AD;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only LIVE, VOD and CHANNEL have layouts of their own. LIVE and CHANNEL share the channel
        // layout, and any other view type gets the ad layout.
        switch (viewType) {
            case HotBlock.Type.LIVE:
            case HotBlock.Type.CHANNEL:
                return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_channel, parent, false));
            case HotBlock.Type.VOD:
                return new VodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_vod, parent, false));
            default:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Bind asks for the type again instead of inspecting the holder, so the casts below depend
        // on getItemViewType returning the same value it returned when the holder was created.
        int viewType = getItemViewType(position);
        if (viewType != TYPE_AD) {
            switch (viewType) {
                case HotBlock.Type.LIVE:
                case HotBlock.Type.CHANNEL:
                    final ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
                    final Block item = (Block) items.get(position);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row being removed has no position, and its click is dropped.
                            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemClick((Parcelable) items.get(holder.getAdapterPosition()));
                        }
                    });
                    holder.mTitleView.setText(item.getName());
                    // The count is shown as a plain decimal string with no grouping, so 12345 is
                    // shown as "12345".
                    holder.mViewCountView.setText(String.valueOf(item.getClickCount()));
                    // Each image is either loaded or cleared, never left alone, because a recycled
                    // holder would otherwise show the previous row's picture. Clearing also cancels
                    // a load still pending from that row. The placeholder shows while the load
                    // runs.
                    if (!TextUtils.isEmpty(item.getImagePath())) {
                        // Glide is given the adapter's context, so the request follows that
                        // context's lifecycle rather than the view's.
                        Glide.with(context)
                                .load(item.getImagePath())
                                .placeholder(R.mipmap.loading_mid)
                                .into(holder.mImageView);
                    }
                    else {
                        Glide.clear(holder.mImageView);
                        holder.mImageView.setImageBitmap(null);
                    }
                    // No placeholder is set for the tag image, so it stays blank until the load
                    // finishes.
                    if (!TextUtils.isEmpty(item.getTagImage())) {
                        Glide.with(context)
                                .load(item.getTagImage())
                                .into(holder.mTagImageView);
                    }
                    else {
                        Glide.clear(holder.mTagImageView);
                        holder.mTagImageView.setImageBitmap(null);
                    }
                    break;
                case HotBlock.Type.VOD:
                    final VodViewHolder vodHolder = (VodViewHolder) viewHolder;
                    final Block vod = (Block) items.get(position);
                    vodHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // viewHolder and vodHolder are the same object, so this reads the live
                            // position just as the channel branch does.
                            if (listener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemClick((Parcelable) items.get(viewHolder.getAdapterPosition()));
                        }
                    });
                    vodHolder.mTitleView.setText(vod.getName());
                    vodHolder.mRatingBar.setRating(vod.getRateAverage());
                    // The episode count is formatted through the localized string resource
                    // pattern. With a pattern such as "%d episodes" and a count of 12, the text
                    // reads "12 episodes".
                    vodHolder.mEpisodeCountView.setText(String.format(context.getString(R.string.episode_count_pattern), vod.getEpisodeCount()));
                    if (!TextUtils.isEmpty(vod.getImagePath())) {
                        Glide.with(context)
                                .load(vod.getImagePath())
                                .placeholder(R.mipmap.loading_mid)
                                .into(vodHolder.mImageView);
                    }
                    else {
                        Glide.clear(vodHolder.mImageView);
                        vodHolder.mImageView.setImageBitmap(null);
                    }
                    // In this branch the tag image is loaded with Picasso, not Glide, so clearing
                    // must cancel through Picasso as well, since that library owns any pending
                    // request on this view.
                    if (!TextUtils.isEmpty(vod.getTagImage())) {
                        Picasso.with(context)
                                .load(vod.getTagImage())
                                .into(vodHolder.mTagImageView);
                    }
                    else {
                        // Cancelling through Picasso stops a request left by the previous row from
                        // filling the image in after it has been nulled.
                        Picasso.with(context).cancelRequest(vodHolder.mTagImageView);
                        vodHolder.mTagImageView.setImageBitmap(null);
                    }
                    break;
            }
        } else {
            AdViewHolder adHolder = (AdViewHolder) viewHolder;
            // Every position that getItemViewType reports as an ad has to hold an AdView, or this
            // cast throws.
            AdView adView = (AdView) items.get(position);
            ViewGroup adCardView = (ViewGroup) adHolder.itemView;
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

    /**
     * Views are looked up once when the layout is inflated and reused on every bind.
     */
    private class VodViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private ImageView mTagImageView;
        private TextView mTitleView;
        private RatingBar mRatingBar;
        private TextView mEpisodeCountView;

        private VodViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image);
            mTagImageView = view.findViewById(R.id.tag_image);
            mTitleView = view.findViewById(R.id.title_text);
            mRatingBar = view.findViewById(R.id.rating);
            mEpisodeCountView = view.findViewById(R.id.episode_count_text);
        }
    }

    /**
     * Used for both LIVE and CHANNEL rows, which share the grid_item_channel layout.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private ImageView mTagImageView;
        private TextView mTitleView;
        private TextView mViewCountView;
        private ChannelViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image);
            mTagImageView = view.findViewById(R.id.tag_image);
            mTitleView = view.findViewById(R.id.title_text);
            mViewCountView = view.findViewById(R.id.view_count_text);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }
}
