/*
 * Connects NowPlayingFragment's four text views and its close button to an inflated layout, and
 * undoes this in unbind. Every lookup is required, so a layout lacking one of the ids fails in the
 * constructor with the named field or method in the error. A click on the close button runs
 * through a debouncing listener into close(). unbind clears the target first, so a second call
 * throws.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class NowPlayingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value means the bindings were already cleared.
   */
  private NowPlayingFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnCloseView;

  @UiThread
  public NowPlayingFragment_ViewBinding(final NowPlayingFragment target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameTextView'", TextView.class);
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.author_text, "field 'mAuthorTextView'", TextView.class);
    target.mAlbumTextView = Utils.findRequiredViewAsType(source, R.id.album_text, "field 'mAlbumTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    btnCloseView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so close()
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NowPlayingFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mNameTextView = null;
    target.mAuthorTextView = null;
    target.mAlbumTextView = null;

    // Removing the listener lets the button no longer reach the fragment after unbinding.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
