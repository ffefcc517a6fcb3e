/*
 * Binds EpisodeItemViewHolder's text view from the list_item layout, which ListItemViewHolder also
 * uses. Only R.id.name is looked up here.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$EpisodeItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.EpisodeItemViewHolder target;

  @UiThread
  public ItemAdapter$EpisodeItemViewHolder_ViewBinding(ItemAdapter.EpisodeItemViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming mTextView if R.id.name is missing or is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.EpisodeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
