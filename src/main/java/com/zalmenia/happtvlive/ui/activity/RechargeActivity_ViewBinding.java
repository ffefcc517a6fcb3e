/*
 * Connects RechargeActivity's six view fields to views found by id in a root view, and unbind
 * disconnects them. Each lookup is required and typed, and its string names the field in the error
 * raised when the view is missing. unbind nulls the stored target and every bound field.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class RechargeActivity_ViewBinding implements Unbinder {

    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
        target.mRemainPointTextView = Utils.findRequiredViewAsType(source, R.id.remain_point, "field 'mRemainPointTextView'", TextView.class);

        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", ImageView.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // Because the target is cleared on the first call, a second unbind is detected here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTextView = null;
        target.mRemainPointTextView = null;

        target.mBannerView = null;

        target.mRecyclerView = null;
        target.mProgressView = null;
    }
}
