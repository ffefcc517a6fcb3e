/*
 * Fills and clears BannerItemViewHolder's image field. ButterKnife.bind in that holder finds this
 * class by the holder's binary name plus _ViewBinding, so both must stay in one package under
 * matching names.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class ItemAdapter$BannerItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.BannerItemViewHolder target;

  @UiThread
  public ItemAdapter$BannerItemViewHolder_ViewBinding(ItemAdapter.BannerItemViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming mImageView if the row has no R.id.image view or it is
    // not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.BannerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
