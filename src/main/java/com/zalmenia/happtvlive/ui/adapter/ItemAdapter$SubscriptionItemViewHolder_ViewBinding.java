/*
 * Binds the title, content text and purchase button of a list_item_subscription row into
 * SubscriptionItemViewHolder, and clears them on unbind.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$SubscriptionItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.SubscriptionItemViewHolder target;

  @UiThread
  public ItemAdapter$SubscriptionItemViewHolder_ViewBinding(ItemAdapter.SubscriptionItemViewHolder target,
      View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    // mBtnPurchase is typed TextView. The holder only sets its text and click listener, which any
    // TextView subclass supports.
    target.mBtnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'mBtnPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.SubscriptionItemViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContentView = null;
    target.mBtnPurchase = null;
  }
}
