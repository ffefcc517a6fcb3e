/*
 * Builds the pages of a tabbed detail screen, one per tab key, where each key picks a layout and
 * its wiring in instantiateItem: comments, chat messages, intro with rating, mall banner,
 * schedule, episodes or vote. Data arrives through setters that store it in fields and call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, that call makes the pager
 * drop and rebuild every page from the current fields. setTabs must come first, since mTabs
 * decides the page count and mDetail feeds the intro, mall, schedule and episode pages. The chat
 * page's adapter and layout manager stay in fields so addMessage can insert a row without a
 * rebuild.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Candidates;
import com.zalmenia.happtvlive.model.Comment;
import com.zalmenia.happtvlive.model.Detail;
import com.zalmenia.happtvlive.model.EpgEx;
import com.zalmenia.happtvlive.model.Episode;
import com.zalmenia.happtvlive.model.Message;
import com.zalmenia.happtvlive.model.VodAutoPlayDetail;
import com.zalmenia.happtvlive.model.Vote;
import com.zalmenia.happtvlive.mqtt.LimitWords;
import com.zalmenia.happtvlive.ui.recycler.GroupInfo;
import com.zalmenia.happtvlive.ui.recycler.StickySectionDecoration;
import com.zalmenia.happtvlive.ui.widget.DividerDecoration;
import com.zalmenia.happtvlive.ui.widget.GridItemDecoration;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Logger;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.WrapContentLinearLayoutManager;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.zalmenia.happtvlive.util.helper.UnitHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends PagerAdapter {

    /**
     * Column count shared by the GridLayoutManager and the GridItemDecoration of the
     * untitled-episode grid, so the spacing and the layout agree on six columns.
     */
    private static final int COLUMN_SIZE = 6;

    /**
     * Each entry is both a page title and the key that instantiateItem switches on; while null the
     * pager has zero pages.
     */
    private String[] mTabs;
    private String mChannelName;

    /**
     * The Activity from the constructor, used for inflating, resources, toasts and Picasso loads.
     */
    private Context mContext;
    /**
     * Assigned only when the chat page is built and replaced on each rebuild; addMessage uses it
     * to scroll the newest message into view.
     */
    private LinearLayoutManager mMessageLayoutManager;
    /**
     * Holds the same list object as mMessages, so rows that addMessage inserts into that list are
     * the rows this adapter shows.
     */
    private MessageAdapter mMessageAdapter;
    /**
     * The vote adapter currently attached to the vote page; a vote page build replaces it, and so
     * does mVoteCallback.
     */
    private VoteAdapter mVoteAdapter;

    private CommentCallback mCommentCallback;
    private EpisodeCallback mEpisodeCallback;
    private MessageCallback mMessageCallback;
    private RatingCallback mRatingCallback;
    /**
     * Set by setTabs and read by the intro, mall, schedule and episode pages; the intro and
     * episode pages cast it to VodAutoPlayDetail.
     */
    private Detail mDetail;
    /**
     * Id of the episode last picked on the episodes page; the titled list scrolls to it when
     * rebuilt. It starts null.
     */
    private String mCurrentEpisodeId;

    /**
     * Null until setMessages runs or the chat page builds with no messages, in which case the page
     * creates an empty list here.
     */
    private List<Message> mMessages;
    private List<Comment> mComments;
    private List<Candidates> mCandidates;
    /**
     * Starts as an empty Vote, so a vote page built before setVote still has an object to read the
     * name, background and candidate from.
     */
    private Vote mVote = new Vote();
    /**
     * Picasso holds targets only weakly, so the vote header's target is kept here until its load
     * completes; the next vote page replaces it.
     */
    private Target mHeaderTarget;

    /**
     * Replaces the vote adapter when the vote state changes, instead of updating it in place. The
     * new adapter gets this same callback and the recycler view, so later changes keep swapping
     * adapters.
     */
    private VoteAdapter.VoteCallback mVoteCallback = new VoteAdapter.VoteCallback() {

        @Override
        public void onReceived(int newVoteType, List<Candidates> candidatesList) {

            // Read before mVoteAdapter is replaced, because the old adapter is the only place that
            // keeps the recycler view.
            RecyclerView recyclerView = mVoteAdapter.getRecyclerView();

            mVoteAdapter = new VoteAdapter(mContext, mVote, candidatesList, newVoteType);
            mVoteAdapter.setVoteCallback(mVoteCallback);
            mVoteAdapter.setRecyclerView(recyclerView);

            recyclerView.setAdapter(mVoteAdapter);
        }
    };

    /**
     * Only keeps the activity; no pages exist until setTabs supplies the tab keys.
     */
    public DetailAdapter(Activity activity) {
        mContext = activity;
    }

    /**
     * Tabs and detail are stored together because the pages built for the tabs read the detail.
     * The detail must not be null, since its channel name is read right away.
     */
    public void setTabs(String[] tabs, Detail detail) {
        mChannelName = detail.getChannelName();
        mTabs = tabs;
        mDetail = detail;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setTabs runs, so the pager builds no pages before then.
        return mTabs != null ? mTabs.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the array gives an empty title, not an exception.
        if (mTabs != null && mTabs.length > position) {
            return mTabs[position];
        }

        return "";
    }

    public void setCommentCallback(CommentCallback commentCallback) {
        mCommentCallback = commentCallback;
    }

    /**
     * Storing the list triggers a rebuild of all pages, so the comment page gets a new adapter
     * over this list.
     */
    public void setComments(List<Comment> comments) {
        mComments = comments;
        notifyDataSetChanged();
    }

    public void setEpisodeCallback(EpisodeCallback callback) {
        mEpisodeCallback = callback;
    }

    public void setMessageCallback(MessageCallback callback) {
        mMessageCallback = callback;
    }

    /**
     * After the rebuild the chat page's adapter wraps this same list object, which addMessage then
     * adds to.
     */
    public void setMessages(List<Message> messages) {
        mMessages = messages;
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 so the newest message is on top, and notifies only that row instead of
     * rebuilding pages; the scroll keeps the new row visible. It relies on the chat page having
     * been built, since that is where mMessageAdapter and mMessageLayoutManager are assigned.
     */
    public void addMessage(Message message) {
        if (mMessages != null) {
            mMessages.add(0, message);
            mMessageAdapter.notifyItemInserted(0);
            mMessageLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * The vote and its candidates replace the previous ones, and all pages rebuild so the vote
     * page reflects them.
     */
    public void setVote(Vote vote, List<Candidates> candidates) {
        mVote = vote;
        mCandidates = candidates;
        notifyDataSetChanged();
    }

    public void setRatingCallback(RatingCallback callback) {
        mRatingCallback = callback;
    }

    /**
     * Inflates the page layout for the tab key without attaching it; the single addView at the end
     * attaches it and the view itself becomes the page's key object. Unknown keys fall to a
     * default layout.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {

        View v;
        // mTabs is non-null here because the pager only asks for positions below getCount.
        switch (mTabs[position]) {
            case Constant.SubTab.COMMENT:
                Logger.d("Constant.SubTab.COMMENT");
                v = LayoutInflater.from(mContext).inflate(R.layout.frame_vod_comment, container, false);
                ButterKnife.bind(v);
                DividerDecoration dividerItemDecoration = new DividerDecoration(mContext, R.drawable.divider);

                final EditText commentTextView = ButterKnife.findById(v, R.id.comment_text);
                View commentButton = ButterKnife.findById(v, R.id.btn_comment);
                commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the keyboard first. Unlike the chat page, this page leaves the
                        // typed text in the field after sending.
                        Utils.hideSoftInput(v);

                        String commentText = commentTextView.getText().toString();
                        // Empty text only raises a toast; the callback hears only non-empty
                        // comments, and only if one is set.
                        if (!TextUtils.isEmpty(commentText)) {
                            if (mCommentCallback != null) {
                                mCommentCallback.comment(commentText);
                            }
                        } else {
                            DialogHelper.toastMessage(mContext, mContext.getString(R.string.alert_empty_message));
                        }
                    }
                });

                RecyclerView commentRecyclerView = ButterKnife.findById(v, R.id.recycler_view);
                commentRecyclerView.setHasFixedSize(true);
                commentRecyclerView.setItemAnimator(new DefaultItemAnimator());
                commentRecyclerView.setNestedScrollingEnabled(false);
                // A null or empty list is replaced by a fresh one, so the adapter never gets null.
                // An empty list from setComments is swapped too, so the field stops pointing at
                // the caller's list.
                if (mComments == null || mComments.size() == 0) {
                    mComments = new ArrayList<>();
                }

                commentRecyclerView.removeItemDecoration(dividerItemDecoration);
                commentRecyclerView.removeItemDecoration(dividerItemDecoration);
                commentRecyclerView.addItemDecoration(dividerItemDecoration);
                commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ItemAdapter adapter = new ItemAdapter(ItemAdapter.Type.COMMENT, mComments);
                commentRecyclerView.setAdapter(adapter);
                break;
            case Constant.SubTab.INTERACTIVE:
                Logger.d("Constant.SubTab.INTERACTIVE");
                // The chat page reuses the comment layout and its ids.
                v = LayoutInflater.from(mContext).inflate(R.layout.frame_vod_comment, container, false);
                ButterKnife.bind(v);

                final EditText messageTextView = ButterKnife.findById(v, R.id.comment_text);
                View commentButton2 = ButterKnife.findById(v, R.id.btn_comment);
                commentButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String messageText = messageTextView.getText().toString();
                        if (!TextUtils.isEmpty(messageText)) {

                            // Text that LimitWords flags is refused with a warning, and the text
                            // stays in the field so it can be edited.
                            if (LimitWords.find(messageText)) {
                                DialogHelper.toastMessage(mContext, R.string.warning_limit_words_found);
                                return;
                            }

                            // The field is cleared only once the text has passed both the empty
                            // check and the word check.
                            messageTextView.setText("");
                            if (mMessageCallback != null) {
                                mMessageCallback.onReceived(messageText);
                            }
                        } else {
                            DialogHelper.toastMessage(mContext, mContext.getString(R.string.alert_empty_message));
                        }
                    }
                });

                RecyclerView messageRecyclerView = ButterKnife.findById(v, R.id.recycler_view);
                messageRecyclerView.setHasFixedSize(true);
                messageRecyclerView.setItemAnimator(new DefaultItemAnimator());
                messageRecyclerView.setNestedScrollingEnabled(false);
                // If no messages were set, this new list becomes the one that addMessage later
                // inserts into.
                if (mMessages == null || mMessages.size() == 0) {
                    mMessages = new ArrayList<>();
                }

                // Both objects are kept in fields so addMessage can reach this page's list without
                // a rebuild.
                mMessageLayoutManager = new LinearLayoutManager(mContext);
                messageRecyclerView.setLayoutManager(mMessageLayoutManager);
                mMessageAdapter = new MessageAdapter(mMessages);
                messageRecyclerView.setAdapter(mMessageAdapter);


                break;
            case Constant.SubTab.INTRO:
                Logger.d("Constant.SubTab.INTRO");
                v = LayoutInflater.from(mContext).inflate(R.layout.frame_vod_intro, container, false);
                ButterKnife.bind(v);

                RatingBar ratingBar = ButterKnife.findById(v, R.id.rating);
                // The rating is set before the listener is attached, so showing the stored rating
                // does not fire mRatingCallback.
                ratingBar.setRating(mDetail.getMyRate());

                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        if (mRatingCallback != null) {
                            mRatingCallback.onRatingChanged(rating);
                        }
                    }
                });

                TextView ratingCountTextView = ButterKnife.findById(v, R.id.rating_count_text);
                // The intro page needs the detail to be a VodAutoPlayDetail; any other Detail type
                // makes this cast throw.
                ratingCountTextView.setText(((VodAutoPlayDetail) mDetail).getRateAverage());

                TextView introTextView = ButterKnife.findById(v, R.id.intro_text);
                introTextView.setText(mDetail.getChannelInfo());
                break;
            case Constant.SubTab.MALL:
                Logger.d("Constant.SubTab.MALL");

                v = LayoutInflater.from(mContext).inflate(R.layout.frame_mall, container, false);
                ButterKnife.bind(v);

                ImageView buyButton = ButterKnife.findById(v, R.id.btn_shop);

                // Picasso loads the mall image into the button; with no image URL the button's
                // bitmap is cleared.
                if (!TextUtils.isEmpty(mDetail.getMallImage())) {
                    Picasso.with(mContext).load(mDetail.getMallImage()).into(buyButton);

                } else {
                    buyButton.setImageBitmap(null);
                }

                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the analytics events and opening the link happen only when a mall
                        // link exists.
                        if (!TextUtils.isEmpty(mDetail.getMallLink())) {
                            // Send data to GA
                            String link = mDetail.getMallLink();
                            AnalyticsHelper.sendScreenView("Mall");
                            AnalyticsHelper.sendEvent("Mall", mContext.getResources().getString(R.string.ga_vod_mall), mContext.getResources().getString(R.string.ga_goto), link, 0L);

                            IntentBuilder.openLink(mContext, mDetail.getMallLink());
                        }
                    }
                });

                // With no mall link the button is removed from the layout, so the empty-link click
                // path is not reached from the screen.
                buyButton.setVisibility(!TextUtils.isEmpty(mDetail.getMallLink()) ? View.VISIBLE : View.GONE);
                break;
            case Constant.SubTab.SCHEDULE:
                Logger.d("Constant.SubTab.SCHEDULE");

                v = LayoutInflater.from(mContext).inflate(R.layout.frame_schedule, container, false);
                // This page looks up its view directly instead of binding it through ButterKnife.
                RecyclerView scheduleRecyclerView = v.findViewById(R.id.recycler_view);

                scheduleRecyclerView.setHasFixedSize(true);
                scheduleRecyclerView.setItemAnimator(new DefaultItemAnimator());
                scheduleRecyclerView.setNestedScrollingEnabled(false);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                scheduleRecyclerView.setLayoutManager(linearLayoutManager);

                // The list is final so the schedule adapter and the sticky-header callback below
                // index the same rows.
                final List<EpgEx> epgExes = UnitHelper.progessEpgs(mDetail.getEpg());

                // Scrolls to the entry UnitHelper reports as current, placing it header_height
                // pixels below the top and leaving room for a header of that height.
                int offsetTop = mContext.getResources().getDimensionPixelOffset(R.dimen.header_height);
                linearLayoutManager.scrollToPositionWithOffset(UnitHelper.getCurrentSchedule(epgExes), offsetTop);

                ScheduleAdapter scheduleAdapter = new ScheduleAdapter(mContext, mChannelName, epgExes);

                scheduleRecyclerView.setAdapter(scheduleAdapter);

                // For each adapter position, builds a GroupInfo from that row's group id, title,
                // position in its group and group length, which the sticky decoration uses for
                // section headers.
                StickySectionDecoration stickySectionDecoration = new StickySectionDecoration(mContext, new StickySectionDecoration.GroupInfoCallback() {
                    @Override
                    public GroupInfo getGroupInfo(int pos) {

                        int groupId = epgExes.get(pos).getGroupId();

                        String title = epgExes.get(pos).getTitle();

                        GroupInfo info = new GroupInfo(groupId, title);
                        info.setPosition(epgExes.get(pos).getPosition());
                        info.setGroupLength(epgExes.get(pos).getGrouplength());
                        return info;
                    }
                });

                scheduleRecyclerView.addItemDecoration(stickySectionDecoration);


                Logger.d("Epg = " + mDetail.getEpg().toString());
                break;
            case Constant.SubTab.EPISODE:
                Logger.d("Constant.SubTab.EPISODE");
                v = LayoutInflater.from(mContext).inflate(R.layout.frame_vod_episode, container, false);
                ButterKnife.bind(v);

                View divider = ButterKnife.findById(v, R.id.divider);

                // Both decorations are created fresh for this page, and only one of them is added,
                // depending on whether the episodes have titles.
                GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.item_margin), COLUMN_SIZE);
                DividerDecoration dividerDecoration = new DividerDecoration(mContext, R.drawable.divider);

                RecyclerView episodeRecyclerView = ButterKnife.findById(v, R.id.recycler_view);
                episodeRecyclerView.setHasFixedSize(true);
                episodeRecyclerView.setItemAnimator(new DefaultItemAnimator());
                episodeRecyclerView.setNestedScrollingEnabled(false);

                episodeRecyclerView.removeItemDecoration(dividerDecoration);
                episodeRecyclerView.removeItemDecoration(gridItemDecoration);

                // Titled episodes are shown as a list, untitled ones as a grid
                boolean isTitleAvailable =
                        ((VodAutoPlayDetail) mDetail).getEpisodes() != null
                                && ((VodAutoPlayDetail) mDetail).getEpisodes().size() > 0
                                && !TextUtils.isEmpty(((VodAutoPlayDetail) mDetail).getEpisodes().get(0).getTitle());
                // The divider is shown only in list mode.
                divider.setVisibility(isTitleAvailable ? View.VISIBLE : View.GONE);

                if (isTitleAvailable) {
                    final List<Episode> episodeList = ((VodAutoPlayDetail) mDetail).getEpisodes();

                    episodeRecyclerView.addItemDecoration(dividerDecoration);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    episodeRecyclerView.setLayoutManager(layoutManager);
                    // On a rebuild the list opens at the episode picked last.
                    layoutManager.scrollToPosition(UnitHelper.getEpisodeLocationById(mCurrentEpisodeId, episodeList));

                    // A click sends analytics, reports the id to mEpisodeCallback, records it and
                    // rebuilds the pages so the list reopens at the picked episode.
                    // mEpisodeCallback must be set before any click, since it is called without a
                    // null check.
                    episodeRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.EPISODE, episodeList, new ItemAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Parcelable item) {
                            if (item instanceof Episode) {

                                // Send data to GA
                                AnalyticsHelper.sendScreenView("Video Player (" + mDetail.getChannelName() + " " + mDetail.getChannelId() + ")");
                                AnalyticsHelper.sendEvent("Video Player (" + mDetail.getChannelName() + " " + mDetail.getChannelId() + ")", container.getResources().getString(R.string.ga_video_player), container.getResources().getString(R.string.ga_play), mDetail.getChannelId() + " (" + mDetail.getChannelName() + ")", 0L);

                                // Listener of select episodes
                                mEpisodeCallback.onChangeVedioListener(((Episode) item).getId());
                                mCurrentEpisodeId = ((Episode) item).getId();
                                notifyDataSetChanged();
                            }
                        }
                    }));

                } else {
                    // Grid mode records the picked id but does not rebuild the pages, so the grid
                    // keeps its current position.
                    final List<Episode> episodeList = ((VodAutoPlayDetail) mDetail).getEpisodes();

                    episodeRecyclerView.addItemDecoration(gridItemDecoration);
                    episodeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN_SIZE));
                    // The grid gets padding on all four sides on top of the per-item spacing from
                    // gridItemDecoration.
                    int padding = mContext.getResources().getDimensionPixelSize(R.dimen.grid_margin);
                    episodeRecyclerView.setPadding(padding, padding, padding, padding);
                    episodeRecyclerView.setAdapter(new ItemAdapter(ItemAdapter.Type.EPISODE_GRID, episodeList,
                            new ItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(Parcelable item) {
                                    if (item instanceof Episode) {

                                        // Send data to GA
                                        AnalyticsHelper.sendScreenView("Video Player (" + mDetail.getChannelName() + " " + mDetail.getChannelId() + ")");
                                        AnalyticsHelper.sendEvent("Video Player (" + mDetail.getChannelName() + " " + mDetail.getChannelId() + ")", container.getResources().getString(R.string.ga_video_player), container.getResources().getString(R.string.ga_play), mDetail.getChannelId() + " (" + mDetail.getChannelName() + ")", 0L);

                                        // Listener of select hot episodes
                                        mEpisodeCallback.onChangeVedioListener(((Episode) item).getId());
                                        mCurrentEpisodeId = ((Episode) item).getId();
                                    }
                                }
                            }));
                }
                break;
            case Constant.SubTab.VOTE:

                Logger.d("Constant.SubTab.VOTE");

                v = LayoutInflater.from(mContext).inflate(R.layout.frame_vod_vote, container, false);
                ButterKnife.bind(v);

                RecyclerView voteRecyclerView = ButterKnife.findById(v, R.id.recycler_view_vote);
                voteRecyclerView.setHasFixedSize(true);
                voteRecyclerView.setItemAnimator(new DefaultItemAnimator());
                voteRecyclerView.setNestedScrollingEnabled(false);

                // A null or empty candidate list is replaced so the vote adapter always receives a
                // list.
                if (mCandidates == null || mCandidates.size() == 0) {
                    mCandidates = new ArrayList<>();
                }

                // The vote page gets its own layout manager; the field stays the chat page's, which
                // addMessage scrolls.
                voteRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                TextView voteTitleTextView = ButterKnife.findById(v, R.id.vote_title_text);
                // Without a vote name, the title keeps whatever text the layout sets.
                if (!TextUtils.isEmpty(mVote.getVoteName())) {
                    voteTitleTextView.setText(mVote.getVoteName());
                }

                final LinearLayout linearLayout = ButterKnife.findById(v, R.id.title_linearlayout);
                // The header image loads asynchronously into the field-held target, and the bitmap
                // becomes the title layout's background when it arrives; without a URL the
                // background is cleared.
                if (!TextUtils.isEmpty(mVote.getHeaderBackground())) {
                    mHeaderTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            BitmapDrawable background = new BitmapDrawable(bitmap);
                            linearLayout.setBackgroundDrawable(background);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            Log.d("TAG", "FAILED");
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            Log.d("TAG", "Prepare Load");
                        }
                    };

                    Picasso.with(mContext).load(mVote.getHeaderBackground()).into(mHeaderTarget);

                } else {
                    linearLayout.setBackground(null);
                }

                // A non-empty candidate on the vote counts as already voted and selects vote type
                // 1 for the adapter; otherwise type 0 is used.
                boolean isVoted = mVote.getVoteCandidate() != null & !TextUtils.isEmpty(mVote.getVoteCandidate());

                if (!isVoted) {
                    mVoteAdapter = new VoteAdapter(mContext, mVote, mCandidates, 0);
                    mVoteAdapter.setVoteCallback(mVoteCallback);
                    // Both branches give the adapter its recycler view. mVoteCallback reads it
                    // back from the adapter to attach the replacement.
                    mVoteAdapter.setRecyclerView(voteRecyclerView);
                    voteRecyclerView.setAdapter(mVoteAdapter);

                } else {
                    mVoteAdapter = new VoteAdapter(mContext, mVote, mCandidates, 1);
                    mVoteAdapter.setVoteCallback(mVoteCallback);
                    mVoteAdapter.setRecyclerView(voteRecyclerView);
                    voteRecyclerView.setAdapter(mVoteAdapter);
                }
                break;
            default:
                v = LayoutInflater.from(mContext).inflate(R.layout.frame_default, container, false);
                break;
        }

        // The view is attached here and returned as the page's key object, which isViewFromObject
        // matches by identity.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view this page attached in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so each notifyDataSetChanged destroys and rebuilds all
        // pages. For example, setComments also rebuilds the chat page, which replaces
        // mMessageAdapter and mMessageLayoutManager.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself.
        return view == object;
    }

    /**
     * Receives only non-empty comment text, passed when the send button is pressed.
     */
    public interface CommentCallback {
        void comment(String comment);
    }

    /**
     * Receives the id of the episode clicked in either the list or the grid.
     */
    public interface EpisodeCallback {
        void onChangeVedioListener(String id);
    }

    /**
     * Receives chat text that has passed the empty check and the LimitWords check.
     */
    public interface MessageCallback {
        void onReceived(String message);
    }

    /**
     * Receives each rating bar change after the page is built.
     */
    public interface RatingCallback {
        void onRatingChanged(float rate);
    }
}
