/*
 * Fills ItemAdapter.HpointItemViewHolder's point label and purchase button from a list_item_hpoint
 * row and nulls them on unbind.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$HpointItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.HpointItemViewHolder target;

  @UiThread
  public ItemAdapter$HpointItemViewHolder_ViewBinding(ItemAdapter.HpointItemViewHolder target,
      View source) {
    this.target = target;

    target.mPointView = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointView'", TextView.class);
    // The purchase button is looked up as a TextView, so a Button, which extends TextView, also
    // passes the type check.
    target.mBtnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'mBtnPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.HpointItemViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointView = null;
    target.mBtnPurchase = null;
  }
}
