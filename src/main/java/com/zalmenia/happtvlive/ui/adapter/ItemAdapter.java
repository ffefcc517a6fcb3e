/*
 * Shows one list of Parcelable model objects in a RecyclerView, with a single row kind chosen at
 * construction by a Type constant that every position reports. onCreateViewHolder inflates the
 * layout for that type and wraps it in the matching nested holder, whose ButterKnife.bind call
 * fills its @BindView fields. onBindViewHolder casts the item at each position to the model class
 * that type expects, then passes it to the holder's bindItem together with mListener, or with
 * mCallback for edit rows. Clicks go back through OnItemClickListener, or through OnItemCallback
 * for edit rows. addAll, remove and clear change the shared list under a lock and then refresh
 * every row.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.BlockDataInfo;
import com.zalmenia.happtvlive.model.Comment;
import com.zalmenia.happtvlive.model.Episode;
import com.zalmenia.happtvlive.model.HpointItem;
import com.zalmenia.happtvlive.model.ListItem;
import com.zalmenia.happtvlive.model.Message;
import com.zalmenia.happtvlive.model.PaidRecord;
import com.zalmenia.happtvlive.model.SubscriptionItem;
import com.zalmenia.happtvlive.model.SubscriptionRecord;
import com.zalmenia.happtvlive.ui.widget.BlurTarget;
import com.zalmenia.happtvlive.util.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so later changes by the caller show in the rows once
     * something notifies the adapter. A null list gives zero rows, but then addAll, remove and
     * clear throw NullPointerException. Those methods also need a list that supports the change.
     */
    private List<? extends Parcelable> mItems;
    /**
     * The one view type every row reports. It must be one of the Type values, and each of those
     * has a case in onCreateViewHolder and in onBindViewHolder.
     */
    private int mType;
    /**
     * Only addAll, remove and clear synchronize on this object. getItem and getItemCount read the
     * list without it.
     */
    private Object mLock = new Object();
    /**
     * Passed to every holder type except the message, paid record, subscription record and
     * EDIT_ITEM rows. It may be null, because each holder checks it before calling.
     */
    private OnItemClickListener mListener;
    /**
     * Set only by the varargs constructor and read only by the fan-out listener that constructor
     * builds.
     */
    private OnItemClickListener[] mListeners;
    /**
     * Used only for EDIT_ITEM rows; no other row type receives it.
     */
    private OnItemCallback mCallback;

    /**
     * With no listener, bound rows still attach click handlers, but the handlers do nothing
     * because mListener is null.
     */
    public ItemAdapter(int type, List<? extends Parcelable> items) {
        mType = type;
        mItems = items;
    }

    /**
     * For EDIT_ITEM lists, where a click reaches the callback together with the row's name view.
     */
    public ItemAdapter(int type, List<? extends Parcelable> items, OnItemCallback callback) {
        mType = type;
        mItems = items;
        mCallback = callback;
    }

    public ItemAdapter(int type, List<? extends Parcelable> items, OnItemClickListener listener) {
        mType = type;
        mItems = items;
        mListener = listener;
    }

    /**
     * Sets both click paths. The row type decides which one is used: only EDIT_ITEM rows call the
     * callback.
     */
    public ItemAdapter(int type, List<? extends Parcelable> items, OnItemClickListener listener, OnItemCallback callback) {
        mType = type;
        mItems = items;
        mListener = listener;
        mCallback = callback;
    }

    /**
     * Java tries the non-varargs overloads first, so a single listener resolves to the
     * one-listener constructor. This one is reached only with two or more listeners or an explicit
     * array. Each click goes to every listener, in the order given.
     */
    public ItemAdapter(int type, List<? extends Parcelable> items, OnItemClickListener... listeners) {
        mType = type;
        mItems = items;
        mListeners = listeners;
        // Wraps the array in one listener, so holders only ever need mListener. With an empty
        // array each click is dropped. If one listener throws, the listeners after it are not
        // called.
        mListener = new OnItemClickListener() {
            @Override
            public void onItemClick(Parcelable item) {
                for (OnItemClickListener listener : mListeners) {
                    listener.onItemClick(item);
                }
            }
        };
    }

    /**
     * Every existing position reports mType, so the whole list shares one layout. A position at or
     * past the count gets RecyclerView.INVALID_TYPE (-1). Example: with 3 items, position 2 gives
     * mType, while position 3 gives -1, which matches no case in onBindViewHolder, so nothing is
     * bound.
     */
    @Override
    public int getItemViewType(int position) {
        return position < getItemCount() && getItemCount() > 0 ? mType : RecyclerView.INVALID_TYPE;
    }

    /**
     * No bounds check: List.get throws for a position outside the list, and a null list gives
     * null.
     */
    private Parcelable getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * The raw Collection skips the compile-time element check. An element of the wrong model class
     * is only caught later, as a ClassCastException at the cast in onBindViewHolder. Every row is
     * refreshed even when nothing was added and the result is false.
     */
    public boolean addAll(Collection collection) {
        synchronized (mLock) {
            boolean result = mItems.addAll(collection);
            notifyDataSetChanged();
            return result;
        }
    }

    /**
     * Matches by equals and removes at most the first equal element, as List.remove does. The full
     * refresh runs whether or not a match was found.
     */
    public boolean remove(Parcelable object) {
        synchronized (mLock) {
            boolean result = mItems.remove(object);
            notifyDataSetChanged();
            return result;
        }

    }

    /**
     * Empties the shared list itself, so the caller's own reference also sees an empty list.
     */
    public void clear() {
        synchronized (mLock) {
            mItems.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * The holder class follows viewType, which equals mType for every real row. Some layouts serve
     * several types: list_item backs LIST_ITEM, EDIT_ITEM and EPISODE, and ComicItemViewHolder
     * serves both comic layouts. Each such layout must therefore contain every id its holder
     * binds, or ButterKnife throws.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case Type.LIST_ITEM:
                // Inflates with attachToRoot false: the RecyclerView attaches the row itself, and
                // parent only supplies the layout params.
                holder = new ListItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item, parent, false));
                break;

            case Type.LIST_ITEM2:
                holder = new ListItem2ViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item2, parent, false));
                break;

            // EDIT_ITEM reuses the LIST_ITEM holder and layout. The two differ only in which
            // bindItem overload onBindViewHolder calls.
            case Type.EDIT_ITEM:
                holder = new ListItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item, parent, false));
                break;

            case Type.CHANNEL:
                // The channel holder takes the context as a separate argument. It is the same
                // parent context that the inflater uses.
                holder = new ChannelItemViewHolder(parent.getContext(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_channel, parent, false));
                break;

            case Type.VOD:
                holder = new VodItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_vod, parent, false));
                break;

            case Type.MUSIC:
                holder = new MusicItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_music, parent, false));
                break;

            case Type.BANNER:
                holder = new BannerItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_banner, parent, false));
                break;

            case Type.COMIC:
                holder = new ComicItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_comic, parent, false));
                break;

            case Type.COMIC2:
                holder = new ComicItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_comic2, parent, false));
                break;

            // Episodes use the plain list_item row, and their holder binds only R.id.name from it.
            case Type.EPISODE:
                holder = new EpisodeItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item, parent, false));
                break;

            case Type.EPISODE_GRID:
                holder = new EpisodeGridItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_item_episode, parent, false));
                break;

            case Type.COMMENT:
                holder = new CommentItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_comment, parent, false));
                break;

            case Type.MESSAGE:
                holder = new MessageItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_message, parent, false));
                break;

            case Type.PAID_RECORD:
                holder = new PaidRecordItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_paid_record, parent, false));
                break;

            case Type.SUBSCRIPTION_RECORD:
                holder = new SubscriptionRecordItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_subscription_record, parent, false));
                break;

            case Type.HPOINT:
                holder = new HpointItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_hpoint, parent, false));
                break;

            case Type.SUBSCRIPTION:
                holder = new SubscriptionItemViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_subscription, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on getItemViewType rather than on mType, so a position past the end falls
        // through every case.
        switch (getItemViewType(position)) {
            case Type.LIST_ITEM:
                // Each case casts the item to the model class its type expects. A list holding
                // another class throws ClassCastException here or inside the bind method.
                bindListItem((ListItem) getItem(position), (ListItemViewHolder) holder);
                break;

            case Type.LIST_ITEM2:
                // The divider is hidden only on the last row. Example: with 4 items, positions 0
                // to 2 show it and position 3 hides it. Because addAll and remove refresh every
                // row, a row that stops being last is rebound and gets its divider back.
                bindListItem2((ListItem) getItem(position), position != mItems.size() - 1,
                        (ListItem2ViewHolder) holder);
                break;

            case Type.EDIT_ITEM:
                bindEditItem((ListItem) getItem(position), (ListItemViewHolder) holder);
                break;

            case Type.CHANNEL:
                // CHANNEL and VOD pass the item uncast. Their holders act only on Block items and
                // leave other rows untouched.
                bindChannelItem(getItem(position), (ChannelItemViewHolder) holder);
                break;

            case Type.VOD:
                bindVodItem(getItem(position), (VodItemViewHolder) holder);
                break;

            case Type.MUSIC:
                bindMusicItem((Block) getItem(position), (MusicItemViewHolder) holder);
                break;

            case Type.BANNER:
                // Logs the item each time a banner row is bound.
                Logger.d("Block = " + getItem(position));
                // A null item fails the instanceof test and goes to bindBannerItem, whose null
                // check then leaves the row as it was.
                if (getItem(position) instanceof Block) {
                    bindBlockItem((Block) getItem(position), (BannerItemViewHolder) holder);
                } else {
                    bindBannerItem((BlockDataInfo) getItem(position), (BannerItemViewHolder) holder);
                }
                break;

            case Type.COMIC:
            case Type.COMIC2:
                // Like BANNER rows, comic rows take either a Block (hot blocks) or a BlockDataInfo.
                if (getItem(position) instanceof Block) {
                    ((ComicItemViewHolder) holder).bindBlock((Block) getItem(position), mListener);
                } else {
                    bindComicItem((BlockDataInfo) getItem(position), (ComicItemViewHolder) holder);
                }
                break;

            case Type.EPISODE:
                bindEpisodeItem((Episode) getItem(position), (EpisodeItemViewHolder) holder);
                break;

            case Type.EPISODE_GRID:
                bindEpisodeGridItem((Episode) getItem(position), (EpisodeGridItemViewHolder) holder);
                break;

            case Type.COMMENT:
                bindCommentItem((Comment) getItem(position), (CommentItemViewHolder) holder);
                break;

            case Type.MESSAGE:
                bindMessageItem((Message) getItem(position), (MessageItemViewHolder) holder);
                break;

            case Type.PAID_RECORD:
                bindPaidRecordItem((PaidRecord) getItem(position), (PaidRecordItemViewHolder) holder);
                break;

            case Type.SUBSCRIPTION_RECORD:
                bindSubscriptionRecordItem((SubscriptionRecord) getItem(position), (SubscriptionRecordItemViewHolder) holder);
                break;

            case Type.HPOINT:
                bindHpointItem((HpointItem) getItem(position), (HpointItemViewHolder) holder);
                break;

            case Type.SUBSCRIPTION:
                bindSubscriptionItem((SubscriptionItem) getItem(position), (SubscriptionItemViewHolder) holder);
                break;
        }
    }

    void bindListItem(ListItem item, ListItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    /**
     * Edit rows get the callback, which receives the name view as well as the item.
     */
    void bindEditItem(ListItem item, ListItemViewHolder holder) {
        holder.bindItem(item, mCallback);
    }

    void bindListItem2(ListItem item, boolean showDivider, ListItem2ViewHolder holder) {
        holder.bindItem(item, showDivider, mListener);
    }

    void bindChannelItem(Parcelable item, ChannelItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindVodItem(Parcelable item, VodItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindMusicItem(Block item, MusicItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindBannerItem(BlockDataInfo item, BannerItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindBlockItem(Block item, BannerItemViewHolder holder) {
        holder.bindBlock(item, mListener);
    }

    void bindComicItem(BlockDataInfo item, ComicItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindEpisodeItem(Episode item, EpisodeItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindEpisodeGridItem(Episode item, EpisodeGridItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindCommentItem(Comment item, CommentItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    /**
     * Message, paid record and subscription record rows take no listener, and their holders attach
     * no click handler.
     */
    void bindMessageItem(Message item, MessageItemViewHolder holder) {
        holder.bindItem(item);
    }

    void bindPaidRecordItem(PaidRecord item, PaidRecordItemViewHolder holder) {
        holder.bindItem(item);
    }

    void bindSubscriptionRecordItem(SubscriptionRecord item, SubscriptionRecordItemViewHolder holder) {
        holder.bindItem(item);
    }

    void bindHpointItem(HpointItem item, HpointItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    void bindSubscriptionItem(SubscriptionItem item, SubscriptionItemViewHolder holder) {
        holder.bindItem(item, mListener);
    }

    /**
     * Row for a purchasable subscription: title, info text, and a purchase button that shows the
     * discounted price through hpoint_pattern.
     */
    public static class SubscriptionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitleView;

        @BindView(R.id.content)
        TextView mContentView;

        @BindView(R.id.btn_purchase)
        TextView mBtnPurchase;

        /**
         * Kept for reading string resources during binding.
         */
        private Context mContext;

        public SubscriptionItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        /**
         * Price is point minus discount, grouped by the default locale's NumberFormat and inserted
         * into hpoint_pattern. Example: point 1500 and discount 300 give 1200, shown as 1,200 in
         * an English locale. A discount larger than point shows a negative number.
         */
        void bindItem(SubscriptionItem item, OnItemClickListener listener) {
            int price = item.getPoint() - item.getDiscount();

            mTitleView.setText(item.getTitle());
            mContentView.setText(item.getInfo());
            mBtnPurchase.setText(String.format(mContext.getString(R.string.hpoint_pattern), NumberFormat.getInstance().format(price)));

            // Only the button is clickable, not the whole row. Each bind sets a new listener that
            // replaces the previous item's, so a recycled row reports its current item.
            mBtnPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

        }
    }

    /**
     * Row for a point package, showing the point amount and a purchase button with the money
     * price.
     */
    public static class HpointItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.point)
        TextView mPointView;

        @BindView(R.id.btn_purchase)
        TextView mBtnPurchase;

        private Context mContext;

        public HpointItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        /**
         * The label shows getPoint(), while the button shows getAmount() minus getDiscount(),
         * prefixed by the currency and a dollar sign. Example: currency US, amount 100 and
         * discount 10 give US$90. Amount 3300 with no discount gives US$3,300 in an English
         * locale.
         */
        void bindItem(HpointItem item, OnItemClickListener listener) {
            int price = item.getAmount() - item.getDiscount();

            mPointView.setText(String.format(mContext.getString(R.string.hpoint_pattern), NumberFormat.getInstance().format(item.getPoint())));
            mBtnPurchase.setText(item.getCurrency() + "$" + NumberFormat.getInstance().format(price));

            mBtnPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

        }
    }

    public static class SubscriptionRecordItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView mTimeTextView;

        @BindView(R.id.content)
        TextView mContentTextView;

        private Context mContext;

        public SubscriptionRecordItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        /**
         * The stored time must have a four-digit year, month and day, a literal T, hours through
         * milliseconds, and a trailing Z. The Z is matched as a plain letter, so both formatters
         * use Joda's default zone. The digits are therefore reprinted unchanged, minus the
         * milliseconds, with no time-zone conversion.
         */
        void bindItem(SubscriptionRecord item) {
            try {
                DateTimeFormatter parseFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                DateTimeFormatter printFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                String formattedTime = printFormatter.print(parseFormatter.parseDateTime(item.getCreateTime()));

                mTimeTextView.setText(formattedTime);
            } catch (Exception e) {
                e.printStackTrace();
                mTimeTextView.setText(null);
            }
            // Set after the try, so the title updates even when the time fails to parse.
            mContentTextView.setText(item.getItemTitle());

        }
    }

    public static class PaidRecordItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView mTimeTextView;

        @BindView(R.id.content)
        TextView mContentTextView;

        private Context mContext;

        public PaidRecordItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        void bindItem(PaidRecord item) {
            // Parses and prints the time the same way as the subscription record row: full date
            // and time to the second, or blank on failure.
            try {
                DateTimeFormatter parseFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                DateTimeFormatter printFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                String formattedTime = printFormatter.print(parseFormatter.parseDateTime(item.getCreateTime()));

                mTimeTextView.setText(formattedTime);
            } catch (Exception e) {
                e.printStackTrace();
                mTimeTextView.setText(null);
            }
            // The amount is passed unformatted, so the format specifier in
            // paid_record_h_pattern decides how it prints. Set after the try, so it updates even
            // when the time fails to parse.
            mContentTextView.setText(String.format(mContext.getString(R.string.paid_record_h_pattern), item.getAmount()));

        }
    }

    public static class MessageItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mNameView;

        @BindView(R.id.time)
        TextView mTimeView;

        @BindView(R.id.message)
        TextView mMessageView;

        private Context mContext;

        public MessageItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        void bindItem(Message item) {
            // Parses the date the same way as the record rows, but prints only the date part, so
            // the time of day is dropped.
            try {
                DateTimeFormatter parseFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                DateTimeFormatter printFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                String formattedTime = printFormatter.print(parseFormatter.parseDateTime(item.getDate()));

                mTimeView.setText(formattedTime);
            } catch (Exception e) {
                e.printStackTrace();
                mTimeView.setText(null);
            }

            mNameView.setText(item.getFrom());
            mMessageView.setText(item.getMessage());
        }
    }

    public static class CommentItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mNameView;

        @BindView(R.id.time)
        TextView mTimeView;

        @BindView(R.id.message)
        TextView mMessageView;

        private Context mContext;

        public CommentItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        void bindItem(Comment item, OnItemClickListener listener) {
            // Shows the creation date only, parsed as in the message row and blanked on failure.
            // The nickname and message text are set afterwards either way.
            try {
                DateTimeFormatter parseFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                DateTimeFormatter printFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                String formattedTime = printFormatter.print(parseFormatter.parseDateTime(item.getCreateTime()));

                mTimeView.setText(formattedTime);
            } catch (Exception e) {
                e.printStackTrace();
                mTimeView.setText(null);
            }

            mNameView.setText(item.getNickname());
            mMessageView.setText(item.getMessage());
        }
    }

    /**
     * Grid cell that shows an episode's number rather than its title.
     */
    public static class EpisodeGridItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mTextView;

        Context mContext;

        public EpisodeGridItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void bindItem(Episode item, OnItemClickListener listener) {
            // A null item leaves the cell showing whatever it was last bound to.
            if (item != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
                // String.valueOf turns the number into text. Passing an int to setText directly
                // would be read as a string resource id.
                mTextView.setText(String.valueOf(item.getNumber()));
            }
        }
    }

    public static class EpisodeItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mTextView;

        Context mContext;

        /**
         * The constructor and bindItem are private but still callable from ItemAdapter, because
         * Java lets an outer class use the private members of its nested classes.
         */
        private EpisodeItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }


        private void bindItem(Episode item, OnItemClickListener listener) {
            if (item != null) {
                // Sets the view's selected state from the episode's flag on every bind, so a
                // recycled row never keeps the previous episode's state.
                itemView.setSelected(item.isSelected());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
                mTextView.setText(item.getTitle());
            }

        }
    }

    /**
     * Grid cell with image, title and sub title. It serves both comic layouts and takes either
     * BlockDataInfo or Block items.
     */
    public static class ComicItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.title_text)
        TextView mTitleTextView;

        @BindView(R.id.sub_title_text)
        TextView mSubTitleTextView;

        Context mContext;

        public ComicItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void bindItem(BlockDataInfo item, OnItemClickListener listener) {
            if (item != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
                mTitleTextView.setText(item.getTitle());
                mSubTitleTextView.setText(item.getInfo());

                // An empty or null path clears the image, so a recycled cell does not show the
                // previous item's picture. Otherwise Picasso loads the image asynchronously into
                // the view.
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Picasso.with(mContext)
                            .load(item.getImagePath())
                            .into(mImageView);
                } else {
                    mImageView.setImageBitmap(null);
                }
            }
        }

        /**
         * Same as bindItem but for a Block, which has no sub title; the click reports the Block.
         */
        public void bindBlock(Block item, OnItemClickListener listener) {
            if (item != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
                mTitleTextView.setText(item.getName());
                mSubTitleTextView.setText(null);

                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Picasso.with(mContext)
                            .load(item.getImagePath())
                            .into(mImageView);
                } else {
                    mImageView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Image-only cell for BANNER rows. bindItem takes a BlockDataInfo and bindBlock takes a Block,
     * with the same click and image handling.
     */
    public static class BannerItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;

        Context mContext;

        public BannerItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void bindItem(BlockDataInfo item, OnItemClickListener listener) {
            if (item != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });

                // Picasso loads the path off the main thread and sets the image when it arrives.
                // An empty path clears the view instead.
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Picasso.with(mContext)
                            .load(item.getImagePath())
                            .into(mImageView);
                } else {
                    mImageView.setImageBitmap(null);
                }
            }
        }

        public void bindBlock(Block item, OnItemClickListener listener) {
            if (item != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });

                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Picasso.with(mContext)
                            .load(item.getImagePath())
                            .into(mImageView);
                } else {
                    mImageView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Music cell whose artwork is darkened by a Picasso transformation and delivered through a
     * BlurTarget.
     */
    public static class MusicItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.title_text)
        TextView mTitleView;

        Context mContext;
        /**
         * Picasso holds a Target only weakly. This field keeps the current BlurTarget alive until
         * the load finishes or the next bind replaces it.
         */
        BlurTarget mBlurTarget;

        public MusicItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void bindItem(Block item, OnItemClickListener listener) {
            if (item != null) {
                // A fresh target is made on each bind. Its callback puts whatever bitmap it
                // reports into the image view.
                mBlurTarget = new BlurTarget(mImageView, new BlurTarget.Callback() {
                    @Override
                    public void onBlurred(@Nullable Bitmap bitmap) {
                        mImageView.setImageBitmap(bitmap);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
                mTitleView.setText(item.getName());

                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Picasso.with(mContext)
                            .load(item.getImagePath())
                            .transform(new Transformation() {

                                // Darkens the image with a translucent gray overlay
                                @Override
                                public Bitmap transform(Bitmap source) {
                                    // Copies the source into a new ARGB_8888 bitmap, then fills
                                    // the whole canvas with dark gray at alpha 215 of 255. That is
                                    // about 84 percent opacity, so roughly a sixth of the original
                                    // shows through.
                                    Paint paint = new Paint();
                                    Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(dest);
                                    canvas.drawBitmap(source, 0, 0, paint);
                                    paint.setColor(Color.DKGRAY);
                                    paint.setAlpha(215);
                                    canvas.drawPaint(paint);
                                    // Picasso requires the source to be recycled when a
                                    // transformation returns a different bitmap. The source must
                                    // not be used after this line.
                                    source.recycle();
                                    return dest;
                                }

                                @Override
                                public String key() {
                                    // Picasso adds this key to the request's cache key, so the
                                    // darkened result is cached apart from the plain image at the
                                    // same path.
                                    return "alpha";
                                }
                            })
                            .into(mBlurTarget);
                } else {
                    // With no image path, the cell shows a solid dark gray fill in the same tone
                    // as the overlay.
                    mImageView.setImageDrawable(new ColorDrawable(Color.DKGRAY));
                }
            }
        }
    }

    /**
     * VOD grid cell showing poster, tag badge, title, average rating and episode count for a
     * Block.
     */
    public static class VodItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.tag_image)
        ImageView mTagImageView;

        @BindView(R.id.title_text)
        TextView mTitleView;

        @BindView(R.id.rating)
        RatingBar mRatingBar;

        @BindView(R.id.episode_count_text)
        TextView mEpisodeCountView;

        @BindView(R.id.ad_view)
        UnifiedNativeAdView ad_view;

        Context mContext;

        public VodItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void bindItem(Parcelable item, OnItemClickListener listener) {
            Logger.d("VodItemViewHolder bindItem");
            if (item != null) {
                // Only Block items are drawn. Any other non-null Parcelable leaves the cell's
                // views as they were.
                if (item instanceof Block) {
                    Logger.d("item instanceof Channel");
                    Block block = (Block) item;

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(item);
                            }
                        }
                    });
                    mTitleView.setText(block.getName());
                    mRatingBar.setRating(block.getRateAverage());
                    // episode_count_pattern is filled with getEpisodeCount(). The argument's type
                    // must suit the pattern's format specifier, or String.format throws.
                    mEpisodeCountView.setText(String.format(mContext.getString(R.string.episode_count_pattern), block.getEpisodeCount()));

                    if (!TextUtils.isEmpty(block.getImagePath())) {
                        // Glide shows loading_mid while the poster loads. An empty path clears the
                        // poster instead.
                        Glide.with(mContext)
                                .load(block.getImagePath())
                                .placeholder(R.mipmap.loading_mid)
                                .into(mImageView);
                    } else {
                        mImageView.setImageBitmap(null);
                    }

                    // The tag badge is optional; without one, the badge view is cleared so a
                    // recycled cell does not keep an old badge.
                    if (!TextUtils.isEmpty(block.getTagImage())) {
                        Glide.with(mContext)
                                .load(block.getTagImage())
                                .into(mTagImageView);
                    } else {
                        mTagImageView.setImageBitmap(null);
                    }
                }
            }

        }
    }

    /**
     * Channel grid cell showing artwork, tag badge, title and click count for a Block.
     */
    public static class ChannelItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.tag_image)
        ImageView mTagImageView;

        @BindView(R.id.title_text)
        TextView mTitleView;

        @BindView(R.id.view_count_text)
        TextView mViewCountView;

        @BindView(R.id.ad_view)
        UnifiedNativeAdView ad_view;

        Context mContext;

        /**
         * Private, so only ItemAdapter builds it. The context is passed in rather than read from
         * the view.
         */
        private ChannelItemViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContext = context;
        }

        private void bindItem(Parcelable item, OnItemClickListener listener) {
            Logger.d("ChannelItemViewHolder bindItem");
            if (item != null) {
                if (item instanceof Block) {
                    Logger.d("item instanceof Channel");
                    Block block = (Block) item;
                    Logger.d("item tpye = " + block.getChannelType());

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(item);
                            }
                        }
                    });
                    mTitleView.setText(block.getName());
                    // The click count is shown as plain digits, without the locale grouping used
                    // by the purchase rows. Example: 12345 shows as 12345.
                    mViewCountView.setText(String.valueOf(block.getClickCount()));

                    if (!TextUtils.isEmpty(block.getImagePath())) {
                        // The artwork loads through Glide with a placeholder, while the tag badge
                        // below loads through Picasso.
                        Glide.with(mContext)
                                .load(block.getImagePath())
                                .placeholder(R.mipmap.loading_mid)
                                .into(mImageView);
                    } else {
                        mImageView.setImageBitmap(null);
                    }

                    if (!TextUtils.isEmpty(block.getTagImage())) {
                        Picasso.with(mContext)
                                .load(block.getTagImage())
                                .into(mTagImageView);
                    } else {
                        mTagImageView.setImageBitmap(null);
                    }
                }
            }

        }
    }

    /**
     * Text row with a divider line; the divider is hidden on the list's last row.
     */
    public static class ListItem2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mNameView;

        @BindView(R.id.divider)
        View mDividerView;

        private Context mContext;

        public ListItem2ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        void bindItem(ListItem item, boolean showDivider, OnItemClickListener listener) {
            // Set on every bind, because a recycled row can move between last and non-last
            // positions.
            mDividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            // A null name shows as empty text, so a recycled row does not keep the previous name.
            mNameView.setText(item.getName() != null ? item.getName() : "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }

    }


    /**
     * Text row with an optional start icon and an indicator. One overload binds it as a plain list
     * row; the other binds it as an edit row driven by OnItemCallback.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mNameView;

        @BindView(R.id.indicator)
        View mIndicatorView;

        private Context mContext;

        public ListItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        void bindItem(ListItem item, OnItemClickListener listener) {
            mNameView.setText(item.getName() != null ? item.getName() : "");
            // 0 means no icon, and clears a reused row's icon. A real icon goes on the start side,
            // so it mirrors in right-to-left layouts.
            if (item.getIcon() != 0) {
                mNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            } else {
                mNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            // Indicator visibility is taken from the item on every bind, so recycled rows do not
            // inherit it.
            mIndicatorView.setVisibility(item.isShowIndicator() ? View.VISIBLE : View.GONE);
        }

        /**
         * Edit-row form: the name becomes the hint, which shows only while the field's own text is
         * empty. The icon goes on the left side whatever the layout direction, and an icon of 0
         * sets no drawable.
         */
        void bindItem(ListItem item, OnItemCallback callback) {
            mNameView.setHint(item.getName() != null ? item.getName() : "");
            mNameView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The callback also gets the name view, so it can change that row's text.
                        callback.onItemClick(mNameView, item);
                    }
                }
            });

        }
    }

    /**
     * View type constants passed to the constructor. The values are distinct, and none equals
     * RecyclerView.INVALID_TYPE (-1), which getItemViewType returns for positions past the end.
     */
    public interface Type {
        int LIST_ITEM = 1;
        int LIST_ITEM2 = 2;
        int EDIT_ITEM = 3;
        int CHANNEL = 4;
        int VOD = 5;
        int MUSIC = 6;
        int BANNER = 7;
        int COMIC = 8;
        int COMIC2 = 9;
        int EPISODE = 10;
        int EPISODE_GRID = 11;
        int COMMENT = 12;
        int MESSAGE = 13;
        int PAID_RECORD = 14;
        int SUBSCRIPTION_RECORD = 15;
        int HPOINT = 16;
        int SUBSCRIPTION = 17;
    }

    /**
     * Receives the model object as a Parcelable; the receiver casts it to the class that matches
     * the row type.
     */
    public interface OnItemClickListener {
        void onItemClick(Parcelable item);
    }

    /**
     * Like OnItemClickListener, but also passes the clicked row's name view; only EDIT_ITEM rows
     * use it.
     */
    public interface OnItemCallback {
        void onItemClick(View view, Parcelable item);
    }
}
