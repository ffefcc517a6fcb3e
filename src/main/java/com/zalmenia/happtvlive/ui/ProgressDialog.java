/*
 * Shows a title-less dialog whose only content is an indeterminate spinner. The dialog is built in
 * code, with no layout resource.
 */
package com.zalmenia.happtvlive.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog holding only an indeterminate progress spinner. DialogHelper.showProgress shows it, and
 * whoever waits dismisses it.
 */
public class ProgressDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Dropping the title bar lets the dialog wrap the spinner alone.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        if (dialog.getWindow() != null) {
            // With a transparent background no dialog frame is drawn, so only the spinner shows
            // over the dimmed screen; getWindow can be null, hence the check.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
