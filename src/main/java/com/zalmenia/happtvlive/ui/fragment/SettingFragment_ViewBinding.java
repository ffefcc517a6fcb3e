/*
 * Wires SettingFragment's annotated views and its recharge click for ButterKnife. The constructor
 * looks up every view in the inflated source and writes it into the fragment's fields. unbind()
 * reverses this by nulling those fields and detaching the click listener.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View btnRechargeView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails binding at this point.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mImageView'", CircleImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mIdTextView = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdTextView'", TextView.class);
    target.mBalanceTextView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTextView'", TextView.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'recharge'");
    btnRechargeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // recharge() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null, which is why its network callbacks
    // null-check mProgressView and mBalanceTextView.
    target.mImageView = null;
    target.mNameTextView = null;
    target.mIdTextView = null;
    target.mBalanceTextView = null;
    target.mVersionTextView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;

    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
