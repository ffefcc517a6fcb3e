/*
 * Holds one vote-result row for a RecyclerView: ButterKnife fills an image, a time label and a
 * vote label from the row view, and the holder keeps that view's context. Setters let callers swap
 * in other views after binding.
 */
package com.zalmenia.happtvlive.ui.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmenia.happtvlive.R;

public class VoteResultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.vote)
    TextView mVoteView;

    Context mContext;

    public VoteResultViewHolder(View v) {
        super(v);
        // Fields are filled here, once per holder, so each later bind of recycled data reuses the
        // same views; an id absent from the row layout fails at this point.
        ButterKnife.bind(this, v);
        mContext = v.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

    public TextView getTimeView() {
        return mTimeView;
    }

    public void setTimeView(TextView timeView) {
        this.mTimeView = timeView;
    }

    public TextView getVoteView() {
        return mVoteView;
    }

    public void setVoteView(TextView voteView) {
        this.mVoteView = voteView;
    }
}
