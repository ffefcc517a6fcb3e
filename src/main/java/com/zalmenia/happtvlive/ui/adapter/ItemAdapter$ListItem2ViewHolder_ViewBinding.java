/*
 * Fills ListItem2ViewHolder's name text and divider from a list_item2 row. ButterKnife.bind in
 * that holder creates this object.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$ListItem2ViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ListItem2ViewHolder target;

  @UiThread
  public ItemAdapter$ListItem2ViewHolder_ViewBinding(ItemAdapter.ListItem2ViewHolder target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    // findRequiredView applies no type check, so a view of any type with R.id.divider works. The
    // holder only changes its visibility.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.ListItem2ViewHolder target = this.target;
    // Throws once the bindings are already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mDividerView = null;
  }
}
