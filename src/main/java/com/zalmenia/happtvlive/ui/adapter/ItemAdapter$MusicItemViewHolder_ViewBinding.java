/*
 * Binds the image and title of a music grid cell into MusicItemViewHolder. The image view later
 * receives the bitmaps reported by the holder's BlurTarget.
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

public class ItemAdapter$MusicItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.MusicItemViewHolder target;

  @UiThread
  public ItemAdapter$MusicItemViewHolder_ViewBinding(ItemAdapter.MusicItemViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if grid_item_music lacks the id or the view
    // there has the wrong type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.MusicItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
  }
}
