/*
 * Binds views for VoteResultViewHolder: the constructor looks up the image, time and vote views in
 * the source view and assigns them to the holder's fields, and unbind clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.zalmenia.happtvlive.ui.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class VoteResultViewHolder_ViewBinding implements Unbinder {
  private VoteResultViewHolder target;

  @UiThread
  public VoteResultViewHolder_ViewBinding(VoteResultViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mVoteView = Utils.findRequiredViewAsType(source, R.id.vote, "field 'mVoteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteResultViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTimeView = null;
    target.mVoteView = null;
  }
}
