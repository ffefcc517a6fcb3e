/*
 * Binds the time and content text views of a list_item_subscription_record row into
 * SubscriptionRecordItemViewHolder. ButterKnife.bind in the holder's constructor creates this
 * object, and unbind nulls the fields.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$SubscriptionRecordItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.SubscriptionRecordItemViewHolder target;

  @UiThread
  public ItemAdapter$SubscriptionRecordItemViewHolder_ViewBinding(
      ItemAdapter.SubscriptionRecordItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when either id is missing or the view is not a
    // TextView.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.SubscriptionRecordItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTextView = null;
    target.mContentTextView = null;
  }
}
