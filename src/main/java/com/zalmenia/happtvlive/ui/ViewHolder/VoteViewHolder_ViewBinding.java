/*
 * Binds views for VoteViewHolder: the constructor fills its two image views, two candidate-name
 * labels and progress view from the source view, and unbind sets all five back to null. Lookups
 * throw when an id is missing from the layout.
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

public class VoteViewHolder_ViewBinding implements Unbinder {
  private VoteViewHolder target;

  @UiThread
  public VoteViewHolder_ViewBinding(VoteViewHolder target, View source) {
    this.target = target;

    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImageView1'", ImageView.class);
    target.mCandidateName1 = Utils.findRequiredViewAsType(source, R.id.candidateName1, "field 'mCandidateName1'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImageView2'", ImageView.class);
    target.mCandidateName2 = Utils.findRequiredViewAsType(source, R.id.candidateName2, "field 'mCandidateName2'", TextView.class);
    // Uses the untyped lookup because the field is a plain View, so no type check is made and only
    // presence is required.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteViewHolder target = this.target;
    // Clearing target first makes any further unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView1 = null;
    target.mCandidateName1 = null;
    target.mImageView2 = null;
    target.mCandidateName2 = null;
    target.mProgressView = null;
  }
}
