/*
 * Connects SearchFragment's search box, tab layout, view pager, progress view and search button to
 * an inflated layout, and undoes this in unbind. Each lookup is required, so a layout without one
 * of the ids fails in the constructor with the named field or method in the error. The progress
 * view is looked up as a plain View, so any view type works for that id. A search button click
 * goes through a debouncing listener into search(), and unbind clears the target first, so a
 * second call throws.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnSearchView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchTextView'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    // Repeated taps that arrive before the listener re-enables are dropped, so one burst starts
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, which is what the null checks in its response
    // handlers rely on.
    target.mSearchTextView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mProgressView = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
