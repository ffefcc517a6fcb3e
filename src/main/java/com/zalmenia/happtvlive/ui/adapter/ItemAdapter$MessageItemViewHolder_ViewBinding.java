/*
 * Binds the sender, date and message text views of a list_item_message row into
 * MessageItemViewHolder and clears them on unbind.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$MessageItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.MessageItemViewHolder target;

  @UiThread
  public ItemAdapter$MessageItemViewHolder_ViewBinding(ItemAdapter.MessageItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or the view
    // is not a TextView.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.MessageItemViewHolder target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mTimeView = null;
    target.mMessageView = null;
  }
}
