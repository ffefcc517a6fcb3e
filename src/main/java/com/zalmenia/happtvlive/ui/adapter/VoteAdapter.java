/*
 * Shows a vote as a RecyclerView list that ends in one footer row holding the vote's image, in one
 * of two modes chosen by mType. In mode 0 the constructor packs candidates two per row, and
 * tapping a candidate image opens a confirm dialog that sends the vote over the network. In mode 1
 * each row shows one candidate's name and count, with the recorded choice in blue. After a
 * successful vote the adapter sets mType to 1, adds one to the chosen candidate's count in its
 * flat copy of the list, and passes that list to the registered VoteCallback.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.Candidates;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.Vote;
import com.zalmenia.happtvlive.ui.ViewHolder.ImageViewHolder;
import com.zalmenia.happtvlive.ui.ViewHolder.VoteResultViewHolder;
import com.zalmenia.happtvlive.ui.ViewHolder.VoteViewHolder;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; TYPE_FOOTER marks only the last position, one
     * past the candidate rows.
     */
    public static final int TYPE_FOOTER = 1;  //底部item
    public static final int TYPE_NORMAL = 2;  //普通view
    public Context mContext;

    /**
     * Rows actually shown: paired candidates in mode 0, one candidate per row otherwise; its size
     * plus one is the item count.
     */
    private List<Candidates> mCandidates;
    /**
     * Flat copy of the list passed in, in the same order; it holds the same Candidates objects as
     * the caller's list, so the count increase after a vote is visible through both.
     */
    private List<Candidates> candidatesOld;
    private RecyclerView mRecyclerView;
    /**
     * Source of the footer image and of the vote id sent to the server; vote() writes the chosen
     * candidate id into it, and result rows compare against that id.
     */
    private Vote mVote;
    private VoteCallback mVoteCallback;
    public int mType;            //0 (未投票) 1 (已投完票)

    /**
     * Receives the new mode and the flat candidate list once a vote succeeds; changeDate is its
     * only caller here.
     */
    public interface VoteCallback {
        void onReceived(int type, List<Candidates> candidates);
    }

    /**
     * Reads the given list once; both stored lists are new ArrayLists, so later adds or removals
     * on the caller's list do not reach this adapter.
     */
    public VoteAdapter(Context context, Vote vote, List<Candidates> candidates, int type) {
        mContext = context;
        mCandidates = new ArrayList<>();
        mVote = vote;
        mType = type;
        candidatesOld = new ArrayList<>(candidates);

        if(mType == 0){
            // pair consecutive candidates into one row of two
            for(int i = 0; i < candidates.size(); i++){
                Candidates contest = new Candidates();
                contest.setCandidateId(candidates.get(i).getCandidateId());
                contest.setCandidateImage(candidates.get(i).getCandidateImage());
                contest.setCandidateName(candidates.get(i).getCandidateName());
                contest.setCandidateCount(candidates.get(i).getCandidateCount());
                // Together with the loop's own i++, this advances two candidates per pass, so six
                // candidates give rows built from indexes (0,1), (2,3) and (4,5).
                // An odd last candidate keeps its row alone, with the second half left empty.
                i++;
                if (i < candidates.size()) {
                    contest.setCandidateId2(candidates.get(i).getCandidateId());
                    contest.setCandidateImage2(candidates.get(i).getCandidateImage());
                    contest.setCandidateName2(candidates.get(i).getCandidateName());
                    contest.setCandidateCount2(candidates.get(i).getCandidateCount());
                }
                mCandidates.add(contest);
            }
        } else {
            // Result mode keeps one candidate per row, in the given order.
            mCandidates = new ArrayList<>(candidates);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * Both modes inflate the same footer layout; only the normal row differs, list_item_vote
     * holding two candidates and list_item_vote_result holding one.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        if(mType == 0) {
            if (TYPE_FOOTER == viewType) {
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false));
            }
            return new VoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vote, parent, false));
        } else {
            if (TYPE_FOOTER == viewType) {
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, parent, false));
            }
            return new VoteResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vote_result, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mType == 0){
            // A position equal to the row count is the footer that getItemCount adds; in vote mode
            // it shows the vote's image.
            if (mCandidates.size() == (position)) {
                if (holder instanceof ImageViewHolder) {
                    ImageViewHolder footerHolder = (ImageViewHolder) holder;
                    bindItem(footerHolder.getContext(),mVote, footerHolder);
                }
            } else {
                if (holder instanceof VoteViewHolder) {
                    VoteViewHolder itemViewHolder = (VoteViewHolder) holder;
                    bindItem(itemViewHolder.getContext(),(Candidates) getItem(position), itemViewHolder);
                }
            }
        } else if (mType == 1){
            // In result mode the footer is left as inflated, with no image loaded into it.
            if (mCandidates.size() == (position)) {
                return;
            }
            if (holder instanceof VoteResultViewHolder) {
                VoteResultViewHolder itemViewHolder = (VoteResultViewHolder) holder;
                bindItem(itemViewHolder.getContext(),(Candidates) getItem(position), itemViewHolder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so an empty candidate list still gives a single footer row; for
        // example, 5 candidates in mode 0 become 3 rows, and the count is 4.
        return mCandidates == null ? 0 : mCandidates.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the footer position that onBindViewHolder checks, or a row would get a
        // holder its instanceof checks reject and stay unbound.
        if (position == (mCandidates.size())){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Returns the row as Parcelable, so callers cast it back to Candidates; a position at or past
     * the row count throws.
     */
    private Parcelable getItem(int position) {
        return mCandidates != null ? mCandidates.get(position) : null;
    }

    /**
     * Fills both halves of a paired row; for an odd last row the second name and image are absent,
     * so the second image is hidden.
     */
    void bindItem(Context context, final Candidates item, final VoteViewHolder holder) {
        // content
        holder.getCandidateName1().setText(item.getCandidateName());
        holder.getCandidateName2().setText(item.getCandidateName2());
        // group0
        if (!TextUtils.isEmpty(item.getCandidateImage())) {
            // A vote can be started only by tapping a candidate's image, and the listener is
            // attached only when an image URL exists. A reused row may have hidden the image.
            holder.getImageView1().setVisibility(View.VISIBLE);
            Picasso.with(context).load(item.getCandidateImage()).into(holder.getImageView1());
            holder.getImageView1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVoteDialog(item.getCandidateId(), item.getCandidateName(), holder);
                }
            });
        } else {
            // Clears any image a reused holder still shows before hiding it.
            holder.getImageView1().setImageBitmap(null);
            holder.getImageView1().setVisibility(View.GONE);
        }
        // group1
        if (!TextUtils.isEmpty(item.getCandidateImage2())) {
            holder.getImageView2().setVisibility(View.VISIBLE);
            Picasso.with(context).load(item.getCandidateImage2()).into(holder.getImageView2());
            holder.getImageView2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVoteDialog(item.getCandidateId2(), item.getCandidateName2(), holder);
                }
            });
        } else {
            holder.getImageView2().setImageBitmap(null);
            holder.getImageView2().setVisibility(View.GONE);
        }
    }

    /**
     * Binds one candidate's result: its image, its name, and its vote count as decimal text.
     */
    void bindItem(Context context, Candidates item, VoteResultViewHolder holder) {
        if (!TextUtils.isEmpty(item.getCandidateImage())) {
            Picasso.with(context).load(item.getCandidateImage()).into(holder.getImageView());
            holder.getImageView().setVisibility(View.VISIBLE);
        } else {
            holder.getImageView().setImageBitmap(null);
            holder.getImageView().setVisibility(View.GONE);
        }

        holder.getTimeView().setText(item.getCandidateName());
        holder.getVoteView().setText(Integer.toString(item.getCandidateCount()));

        // Compares from the candidate side, so getCandidateId must not be null; if no vote has
        // been recorded, no row turns blue.
        if (item.getCandidateId().equals(mVote.getVoteCandidate())) {
            holder.getTimeView().setTextColor(Color.BLUE);
        } else {
            // Other rows take the count's colour, the layout's default, so a reused row loses the
            // mark.
            holder.getTimeView().setTextColor(holder.getVoteView().getTextColors());
        }
    }

    /**
     * Footer binding: shows the vote's own image, or clears it when the vote has none; the view
     * stays visible either way.
     */
    void bindItem(Context context, Vote item, ImageViewHolder holder) {
        if (!TextUtils.isEmpty(item.getVoteImage())) {
            Picasso.with(context).load(item.getVoteImage()).into(holder.getImageView());
        } else {
            holder.getImageView().setImageBitmap(null);
        }
    }

    /**
     * mContext must be an Activity, since it is cast before the availability check; when that
     * check fails, no dialog appears and nothing is sent. The message is content_head, then the
     * name, then content_end, all read from resources.
     */
    void showVoteDialog(final String candidateId, final String contestName, final VoteViewHolder holder){
        if (Availability.activity(((Activity)mContext))) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dialog_vote_title)
                    .content(mContext.getResources().getString(R.string.dialog_vote_content_head) + contestName + mContext.getResources().getString(R.string.dialog_vote_content_end))
                    .negativeText(R.string.dialog_No)
                    .positiveText(R.string.dialog_Yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Only the positive button sends the vote; the negative button just
                            // closes the dialog.
                            vote(candidateId, holder);
                        }
                    })
                    .show();
        }
    }

    /**
     * The network check is given the row's progress view, and both server outcomes hide it again
     * if it exists. The request carries the signed-in member's token and id, the vote id and the
     * chosen candidate id.
     */
    void vote(final String candidateId, final VoteViewHolder holder){
        Availability.lookupNetwork(mContext, holder.getProgressView(), new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance().Vote(member.getMemberToken(), member.getId(), mVote.getVoteId() , candidateId)
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (holder.getProgressView() != null) {
                            holder.getProgressView().setVisibility(View.GONE);
                        }
                        // A failed vote leaves the mode, the counts and the recorded choice
                        // unchanged.
                        DialogHelper.toastMessage(mContext, message);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse data) {
                        if (holder.getProgressView() != null) {
                            holder.getProgressView().setVisibility(View.GONE);
                        }

                        // Switches to result mode, records the choice and adds this vote to the
                        // local count, so results include and mark it without reloading. Only
                        // entries whose id equals candidateId are incremented.
                        mType = 1;
                        mVote.setVoteCandidate(candidateId);
                        for(Candidates candidate: candidatesOld) {
                            if (candidate.getCandidateId().equals(candidateId)) {
                                candidate.setCandidateCount(candidate.getCandidateCount() + 1);
                            }
                        }
                        // This adapter's rows are not rebuilt or notified here, so showing the
                        // results depends on the callback.
                        changeDate(mType);
                    }
                }));
            }
        });
    }

    /**
     * Does nothing when no callback was set; the local changes from the vote are kept but not
     * shown.
     */
    void changeDate(int type) {
        if (mVoteCallback != null) {
            mVoteCallback.onReceived(type, candidatesOld);
        }
    }

    /**
     * Must be set before a vote succeeds for the result to be forwarded.
     */
    public void setVoteCallback(VoteCallback callback) {
        mVoteCallback = callback;
    }
}
