/*
 * Connects HomeFragment's six view fields to the views of a given root by id: two tab layouts, the
 * pager, a nested scroll view, its linear content container and a progress view. It sets all six
 * back to null on unbind.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Lookups run in field order, and each throws when its view is missing or of another class, so
    // a layout lacking any of the six ids fails here rather than later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mSubTabLayout = Utils.findRequiredViewAsType(source, R.id.sub_tabs, "field 'mSubTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'mScrollViewContainer'", LinearLayout.class);
    // The progress view is not checked against any class and is held as a plain View.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws; after the first call all six fragment fields are null, so the
    // fragment must not touch these views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mSubTabLayout = null;
    target.mViewPager = null;
    target.mScrollView = null;
    target.mScrollViewContainer = null;
    target.mProgressView = null;
  }
}
