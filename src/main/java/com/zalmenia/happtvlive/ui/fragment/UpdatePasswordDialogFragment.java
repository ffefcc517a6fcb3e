/*
 * Shows a dialog with three password fields (current, new, confirm) and validates them before
 * handing the trimmed values to an OnUpdateListener. The caller creates it with newInstance(),
 * sets the listeners and then calls showDialog(). OK either reports the values and dismisses the
 * dialog, or shows a toast and keeps it open. Cancel dismisses the dialog and then notifies the
 * optional cancel listener.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.util.helper.DialogHelper;
import com.zalmenia.happtvlive.util.helper.FragmentHelper;

public class UpdatePasswordDialogFragment extends DialogFragment {

    public static final String TAG = "UpdatePasswordDialogFragment";

    public interface OnUpdateListener {
        void onUpdate(String oldPassword, String newPassword);
    }

    private EditText mOldAuthTextView;
    private EditText mNewAuthTextView;
    private EditText mNewAuth2TextView;

    /**
     * Listeners live only in these fields, not in the arguments bundle, so they must be set on the
     * instance before it is shown.
     */
    private OnUpdateListener mOnUpdateListener;
    private View.OnClickListener mOnCancelListener;

    public UpdatePasswordDialogFragment() {
        // Required empty public constructor.
    }

    public static UpdatePasswordDialogFragment newInstance() {
        UpdatePasswordDialogFragment fragment = new UpdatePasswordDialogFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.NoBorderDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated without a parent and set as the dialog content below; its fields
        // are read when OK is pressed.
        View view = inflater.inflate(R.layout.fragment_update_password, null, false);

        mOldAuthTextView = view.findViewById(R.id.old_auth_text);
        mNewAuthTextView = view.findViewById(R.id.new_auth_text);
        mNewAuth2TextView = view.findViewById(R.id.new_auth2_text);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three inputs are trimmed, so leading or trailing spaces never become part of
                // a password, and a field holding only spaces counts as empty.
                String oldAuth = mOldAuthTextView.getText().toString().trim();
                String newAuth = mNewAuthTextView.getText().toString().trim();
                String newAuth2 = mNewAuth2TextView.getText().toString().trim();

                boolean hasOldAuth = !TextUtils.isEmpty(oldAuth);
                boolean hasNewAuth = !TextUtils.isEmpty(newAuth);
                // Confirmation needs a non-empty second entry that equals the new password after
                // trimming.
                boolean newAuthConfirmed = !TextUtils.isEmpty(newAuth2) && newAuth.equals(newAuth2);

                // Checks run in order: success first, then a missing current password, then a
                // missing or unmatched new password. For example, current "a", new "b", confirm
                // "c" gives the mismatch toast, and the dialog stays open.
                if (hasOldAuth && hasNewAuth && newAuthConfirmed) {
                    if (mOnUpdateListener != null) {
                        mOnUpdateListener.onUpdate(oldAuth, newAuth);
                    }
                    // The dialog is dismissed even when no listener is set, in which case the
                    // entries are dropped.
                    dismiss();
                } else if (!hasOldAuth) {
                    DialogHelper.toastMessage(getContext(),
                            R.string.alert_old_auth_empty);
                } else if (!hasNewAuth || !newAuthConfirmed) {
                    DialogHelper.toastMessage(getContext(),
                            R.string.alert_new_auth_not_match);
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the cancel listener is told.
                dismiss();
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(view);
                }
            }
        });

        dialog.setContentView(view);
        // Back presses and outside touches cannot close the dialog, so it closes only through OK
        // with valid input or through Cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showDialog(FragmentManager manager) {
        FragmentHelper.add(manager, this, TAG);
    }

    /**
     * Returns false before onCreateDialog has produced a dialog, and once that dialog is no longer
     * displayed.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

}
