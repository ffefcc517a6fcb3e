/*
 * Wires a LoginActivity to its layout. The constructor looks up the progress view and five
 * clickable views, stores the progress view on the activity, and gives each clickable view a click
 * listener that calls the matching activity method. The clickable views are also kept in private
 * fields so unbind can later detach their listeners. unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is missing, so a layout without
    // R.id.progress fails here rather than later with a null field.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_facebook_login, "method 'facebookLogin'");
    btnFacebookLogin = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls facebookLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google_login, "method 'googleLogin'");
    btnGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member_login, "method 'memberLogin'");
    btnMemberLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_text, "method 'showPrivacy'");
    privacyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tos_text, "method 'showTos'");
    tosText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a repeated call hit the check above instead of
    // clearing twice.
    this.target = null;

    target.mProgressView = null;

    View view;
    view = btnFacebookLogin;
    btnFacebookLogin = null;
    if (view != null) view.setOnClickListener(null);

    view = btnGoogleLogin;
    btnGoogleLogin = null;
    if (view != null) view.setOnClickListener(null);

    view = btnMemberLogin;
    btnMemberLogin = null;
    if (view != null) view.setOnClickListener(null);

    view = privacyText;
    privacyText = null;
    if (view != null) view.setOnClickListener(null);

    view = tosText;
    tosText = null;
    if (view != null) view.setOnClickListener(null);

  }

  /**
   * These views are held only so unbind can remove their listeners; the activity never sees them.
   */
  private View btnFacebookLogin;
  private View btnGoogleLogin;
  private View btnMemberLogin;
  private View privacyText;
  private View tosText;
}
