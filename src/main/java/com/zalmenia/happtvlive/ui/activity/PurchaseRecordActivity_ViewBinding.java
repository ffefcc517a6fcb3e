/*
 * Wires PurchaseRecordActivity's bound views and its two record buttons for ButterKnife, and
 * undoes this on unbind. The constructor looks up each required view under the source root,
 * assigns it into the activity's fields, and attaches a debouncing click listener to each button
 * that calls the matching show method. The button views are kept so unbind can detach those
 * listeners and null every reference.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class PurchaseRecordActivity_ViewBinding implements Unbinder {
  private PurchaseRecordActivity target;

  private View purchasedRecordView;
  private View usedRecordView;

  @UiThread
  public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseRecordActivity_ViewBinding(final PurchaseRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of the wrong type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mBottomDividerView = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDividerView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_purchased_record, "method 'showPurchasedRecord'");
    // Kept only so unbind can remove the listener.
    purchasedRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPurchasedRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_used_record, "method 'showUsedRecord'");
    usedRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUsedRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecordActivity target = this.target;
    // A second unbind fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mBottomDividerView = null;

    purchasedRecordView.setOnClickListener(null);
    purchasedRecordView = null;
    usedRecordView.setOnClickListener(null);
    usedRecordView = null;
  }
}
