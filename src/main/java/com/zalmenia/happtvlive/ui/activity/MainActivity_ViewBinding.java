/*
 * Connects MainActivity to its layout. It stores the root, progress and four tab views on the
 * activity, routes clicks on all four tabs to the single selectTab method, and builds the tab
 * array. Each tab view is looked up twice: once as a plain View that holds its listener, and once
 * as an ImageView for the array. unbind clears the activity's fields, detaches all four listeners,
 * and throws if called again.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root_container, "field 'mRootView'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'selectTab'");
    btnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to ImageView to match selectTab's parameter, throwing
        // IllegalStateException naming the method if the view is another type.
        target.selectTab(Utils.castParam(p0, "doClick", 0, "selectTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "method 'selectTab'");
    btnFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(Utils.castParam(p0, "doClick", 0, "selectTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'selectTab'");
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(Utils.castParam(p0, "doClick", 0, "selectTab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'selectTab'");
    btnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(Utils.castParam(p0, "doClick", 0, "selectTab", 0));
      }
    });
    // The order home, favorite, search, setting fixes the indexes MainActivity uses, with index 0
    // the home tab; findRequiredViewAsType throws if a view is missing or is not an ImageView.
    target.mTabs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'mTabs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'mTabs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mTabs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'mTabs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a second unbind throws above instead of clearing twice.
    this.target = null;

    target.mRootView = null;
    target.mProgressView = null;
    target.mTabs = null;

    View view;
    view = btnHome;
    btnHome = null;
    if (view != null) view.setOnClickListener(null);

    view = btnFavorite;
    btnFavorite = null;
    if (view != null) view.setOnClickListener(null);

    view = btnSearch;
    btnSearch = null;
    if (view != null) view.setOnClickListener(null);

    view = btnSetting;
    btnSetting = null;
    if (view != null) view.setOnClickListener(null);

  }

  /**
   * These are kept apart from mTabs so the listeners can still be detached after the activity's
   * fields are nulled.
   */
  private View btnHome;
  private View btnFavorite;
  private View btnSearch;
  private View btnSetting;
}
