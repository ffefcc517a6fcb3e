/*
 * Holds a RecyclerView row that pairs two candidates, each with an image and a name label, plus a
 * progress view. ButterKnife binds all five views from the row, and the holder keeps the row's
 * context. Callers get only getters, with no setters.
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

public class VoteViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image1)
    ImageView mImageView1;
    @BindView(R.id.candidateName1)
    TextView mCandidateName1;
    @BindView(R.id.image2)
    ImageView mImageView2;
    @BindView(R.id.candidateName2)
    TextView mCandidateName2;
    /**
     * Bound as a plain View, so any widget type in the layout satisfies it.
     */
    @BindView(R.id.progress)
    View mProgressView;

    Context mContext;

    public VoteViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        mContext = v.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public ImageView getImageView1() {
        return mImageView1;
    }

    public ImageView getImageView2() {
        return mImageView2;
    }

    public TextView getCandidateName1() {
        return mCandidateName1;
    }

    public TextView getCandidateName2() {
        return mCandidateName2;
    }

    public View getProgressView() {
        return mProgressView;
    }
}
