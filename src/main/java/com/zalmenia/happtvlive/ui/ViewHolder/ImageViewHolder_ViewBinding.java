/*
 * Fills ImageViewHolder's footer image from its item view when bound, and clears it on unbind.
 * Binding and unbinding must come in that order, once each.
 */
package com.zalmenia.happtvlive.ui.ViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

/**
 * Binds ImageViewHolder's footer image, which ButterKnife.bind looks up by this class's name.
 */
public class ImageViewHolder_ViewBinding implements Unbinder {
  private ImageViewHolder target;

  @UiThread
  public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
    this.target = target;

    // The view with id footer must exist in the holder's view and be an ImageView, or binding
    // fails at once.
    target.imageFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'imageFooter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFooter = null;
  }
}
