/*
 * Binds MemberLoginActicity's account, password and progress views and routes four buttons to
 * login, signup, resendRequestCode and forgetPassword. The button views are kept privately so
 * unbind can remove their listeners after nulling the activity's fields. A second unbind throws.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;

public class MemberLoginActicity_ViewBinding implements Unbinder {
  private MemberLoginActicity target;

  @UiThread
  public MemberLoginActicity_ViewBinding(MemberLoginActicity target) {
    // Uses the window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberLoginActicity_ViewBinding(final MemberLoginActicity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not an EditText.
    target.mAccountText = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountText'", EditText.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", EditText.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLogin = view;
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks, which
    // keeps a burst of taps down to one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only login receives the clicked view, which it uses to hide the soft keyboard; the other
        // handlers take no argument.
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'signup'");
    btnSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_request_code, "method 'resendRequestCode'");
    btnResendRequestCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendRequestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'forgetPassword'");
    btnForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLoginActicity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so that a repeated unbind throws at the check above.
    this.target = null;

    target.mAccountText = null;
    target.mPasswordText = null;
    // From here on, the activity's null checks on mProgressView keep late network responses from
    // touching a released view.
    target.mProgressView = null;

    View view;
    view = btnLogin;
    btnLogin = null;
    if (view != null) view.setOnClickListener(null);

    view = btnSignup;
    btnSignup = null;
    if (view != null) view.setOnClickListener(null);

    view = btnResendRequestCode;
    btnResendRequestCode = null;
    if (view != null) view.setOnClickListener(null);

    view = btnForgetPassword;
    btnForgetPassword = null;
    if (view != null) view.setOnClickListener(null);

  }

  private View btnLogin;
  private View btnSignup;
  private View btnResendRequestCode;
  private View btnForgetPassword;
}
