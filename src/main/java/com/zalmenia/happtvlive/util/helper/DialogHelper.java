/*
 * Shows toasts that do nothing when the context is null, and opens a progress dialog fragment
 * whose handle goes to a callback.
 */
package com.zalmenia.happtvlive.util.helper;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.ui.ProgressDialog;

public class DialogHelper {

    public static void toastServerError(Context context) {
        if (context != null)
            Toast.makeText(context, context.getString(R.string.warning_server_unexpected_error), Toast.LENGTH_LONG).show();
    }

    public static void toastMessage(Context context, int resourceId) {
        if (context != null)
            Toast.makeText(context, context.getString(resourceId), Toast.LENGTH_SHORT).show();
    }

    public static void toastMessage(Context context, String message) {
        // Unlike the resource overloads, this one also skips a null or empty message instead of
        // showing a blank toast.
        if (context != null && !TextUtils.isEmpty(message))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toastMessage(Context context, int resourceId, Object... formatArgs) {
        if (context != null)
            Toast.makeText(context, context.getString(resourceId, formatArgs), Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(FragmentManager fragmentManager, OnProgressEndListener onProgressEndListener) {
        ProgressDialog progressDialogFragment = new ProgressDialog();
        progressDialogFragment.show(fragmentManager, null);
        // The listener runs right after show() is called, not when progress ends. It gets the
        // dialog so the caller can dismiss it later, and a null listener throws here after the
        // dialog has already been shown.
        onProgressEndListener.progressEnd(progressDialogFragment);
    }


    public interface OnProgressEndListener {
        public void progressEnd(ProgressDialog progressDialogFragment);
    }
}
