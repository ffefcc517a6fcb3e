/*
 * Wires the image, title and sub title views into ItemAdapter.ComicItemViewHolder. The
 * grid_item_comic and grid_item_comic2 layouts both use that holder, so each must contain all
 * three ids or this constructor throws.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$ComicItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ComicItemViewHolder target;

  @UiThread
  public ItemAdapter$ComicItemViewHolder_ViewBinding(ItemAdapter.ComicItemViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.sub_title_text, "field 'mSubTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.ComicItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
  }
}
