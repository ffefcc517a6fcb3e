/*
 * Binds SignupActivity's four text fields, progress view and two buttons to views found by id, and
 * later releases them. The one-argument constructor searches the window's decor view; the
 * two-argument one stores each found view in the activity's fields and wires the signup and cancel
 * buttons to the activity's methods. unbind may run only once after binding: it nulls those fields
 * and detaches both listeners, and a second call throws.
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

public class SignupActivity_ViewBinding implements Unbinder {
    private SignupActivity target;

    /**
     * Kept only so unbind can detach the cancel button's listener; the next field does the same
     * for the signup button.
     */
    private View view2131296337;

    private View view2131296363;

    @UiThread
    public SignupActivity_ViewBinding(SignupActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignupActivity_ViewBinding(final SignupActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.mAccountText = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountText'", EditText.class);
        target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", EditText.class);
        target.mPasswordRetryText = Utils.findRequiredViewAsType(source, R.id.password_retry, "field 'mPasswordRetryText'", EditText.class);
        target.mNicknameText = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameText'", EditText.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        view = Utils.findRequiredView(source, R.id.btn_signup, "method 'signup'");
        view2131296363 = view;
        // The debouncing listener ignores a second click arriving before the next frame, so a
        // double tap runs signup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signup(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignupActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already nulled
        // button references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountText = null;
        target.mPasswordText = null;
        target.mPasswordRetryText = null;
        target.mNicknameText = null;
        target.mProgressView = null;

        // The listeners capture the activity, so detaching them keeps the views from holding it
        // after unbinding.
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
    }
}
