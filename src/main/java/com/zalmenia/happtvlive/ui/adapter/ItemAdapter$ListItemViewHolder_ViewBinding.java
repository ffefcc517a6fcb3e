/*
 * Fills the name text and indicator view of a list_item row into ListItemViewHolder, which serves
 * both LIST_ITEM and EDIT_ITEM rows.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ListItemViewHolder target;

  @UiThread
  public ItemAdapter$ListItemViewHolder_ViewBinding(ItemAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    // Looked up as a plain View, which is enough because the holder only toggles its visibility.
    target.mIndicatorView = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.ListItemViewHolder target = this.target;
    // Throws if the bindings are already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mIndicatorView = null;
  }
}
