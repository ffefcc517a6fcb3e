/*
 * Copies five views out of an inflated channel row into ItemAdapter.ChannelItemViewHolder's
 * package-private fields and nulls them again on unbind. ButterKnife.bind in the holder's
 * constructor creates it, so it must share the holder's package.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalmenia.happtvlive.R;

public class ItemAdapter$ChannelItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ChannelItemViewHolder target;

  @UiThread
  public ItemAdapter$ChannelItemViewHolder_ViewBinding(ItemAdapter.ChannelItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from the row
    // or the view has another type, so grid_item_channel must hold all five.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTagImageView = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'mTagImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleView'", TextView.class);
    target.mViewCountView = Utils.findRequiredViewAsType(source, R.id.view_count_text, "field 'mViewCountView'", TextView.class);
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", UnifiedNativeAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.ChannelItemViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTagImageView = null;
    target.mTitleView = null;
    target.mViewCountView = null;
    target.ad_view = null;
  }
}
