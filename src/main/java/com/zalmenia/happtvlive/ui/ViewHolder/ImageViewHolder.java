/*
 * Holds a RecyclerView row whose only bound view is a footer ImageView, binding it with
 * ButterKnife and keeping the row's context for callers that load images into it.
 */
package com.zalmenia.happtvlive.ui.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmenia.happtvlive.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.footer)
    ImageView imageFooter;

    Context mContext;

    public ImageViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        mContext = v.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public ImageView getImageView() {
        return imageFooter;
    }

}
