/*
 * Copies six views from a grid_item_vod row into VodItemViewHolder's fields, which must stay
 * non-private for these assignments to compile, and nulls them on unbind. ButterKnife.bind in the
 * holder finds this class by name.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalmenia.happtvlive.R;

public class ItemAdapter$VodItemViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.VodItemViewHolder target;

  @UiThread
  public ItemAdapter$VodItemViewHolder_ViewBinding(ItemAdapter.VodItemViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTagImageView = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'mTagImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleView'", TextView.class);
    // Checked as RatingBar, so R.id.rating must be a RatingBar or a subclass, or this throws
    // IllegalStateException naming mRatingBar.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRatingBar'", RatingBar.class);
    target.mEpisodeCountView = Utils.findRequiredViewAsType(source, R.id.episode_count_text, "field 'mEpisodeCountView'", TextView.class);
    // ad_view must be a UnifiedNativeAdView from the Google Mobile Ads library.
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", UnifiedNativeAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.VodItemViewHolder target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTagImageView = null;
    target.mTitleView = null;
    target.mRatingBar = null;
    target.mEpisodeCountView = null;
    target.ad_view = null;
  }
}
