/*
 * Binds the single text view of an episode grid cell into ItemAdapter.EpisodeGridItemViewHolder.
 * The holder's ButterKnife.bind call creates this object.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$EpisodeGridItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.EpisodeGridItemViewHolder target;

  @UiThread
  public ItemAdapter$EpisodeGridItemViewHolder_ViewBinding(ItemAdapter.EpisodeGridItemViewHolder target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException naming mTextView when grid_item_episode has no TextView
    // with R.id.name.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.EpisodeGridItemViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
