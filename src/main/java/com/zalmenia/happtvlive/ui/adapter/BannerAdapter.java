/*
 * Supplies a ViewPager with one image page per Block, loading each block's image with Picasso and
 * reporting taps to an optional listener. instantiateItem inflates a page, adds it to the
 * container and returns the view itself as the page key, which isViewFromObject compares by
 * identity and destroyItem removes. The block list is kept by reference, and a null list gives
 * zero pages.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Block> mBanners;
    private OnBannerClickListener mListener;

    public BannerAdapter(Context context, List<Block> blocks, OnBannerClickListener listener) {
        mContext = context;
        mBanners = blocks;
        mListener = listener;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added to the container explicitly
        // below and returned as the page key.
        ImageView imageView = (ImageView) LayoutInflater.from(mContext)
                .inflate(R.layout.pager_item_banner, container, false);

        final Block block = mBanners.get(position);

        // A null block or empty image path still gets a page, but it stays blank and has no click
        // listener.
        if (block != null && !TextUtils.isEmpty(block.getImagePath())) {
            Picasso.with(mContext).load(block.getImagePath()).fit().into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null, in which case taps on a loaded banner do nothing.
                    if (mListener != null) {
                        mListener.onItemClick(block);
                    }
                }
            });
        }

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return (mBanners != null) ? mBanners.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports an empty title.
        return "";
    }

    public interface OnBannerClickListener {
        void onItemClick(Block banner);
    }
}
