/*
 * Shows an AlertDialog whose parts come from the arguments Bundle that the static factories fill:
 * a title, a message or a list of items, and optional positive and negative buttons.
 * onCreateDialog adds a part only when its key is present, so the chosen factory decides the
 * dialog's layout. Listeners live in plain fields set after construction, not in the arguments, so
 * a fragment the framework recreates starts with all of them null until they are set again. Every
 * item or button click dismisses the fragment first and only then calls the matching listener if
 * one is set. The back key is handled by a key listener that dismisses only when a dismiss
 * listener is set.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.FragmentHelper;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Argument keys. onCreateDialog checks whether a key is present, not whether its value is
     * empty, to decide which part of the dialog to build.
     */
    private static final String MESSAGE = "message";
    private static final String CONFIRM_MESSAGE = "confirm_message";
    private static final String CANCEL_MESSAGE = "cancel_message";
    private static final String TITLE = "title";
    private static final String ITEMS = "items";
    /**
     * Callbacks kept only in memory; they are not written to the arguments or to saved state.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectListener mOnItemSelectListener;
    private View.OnClickListener mOnPositiveButtonClickListener;
    private View.OnClickListener mOnNegativeButtonClickListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Title and message only, with no buttons, so the dialog closes through the back key only when
     * a dismiss listener is set.
     */
    public static MessageDialogFragment newInstance(CharSequence title, CharSequence message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores confirmMessage without checking it, unlike the four-argument version, so the positive
     * button is always added.
     */
    public static MessageDialogFragment newInstance(CharSequence title, CharSequence message, CharSequence confirmMessage) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        args.putCharSequence(CONFIRM_MESSAGE, confirmMessage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The positive button is added only for a non-empty confirmMessage, but cancelMessage is
     * stored whatever it holds, so the negative button is always requested.
     */
    public static MessageDialogFragment newInstance(CharSequence title, CharSequence message, CharSequence confirmMessage, CharSequence cancelMessage) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        if (!TextUtils.isEmpty(confirmMessage)) {
            args.putCharSequence(CONFIRM_MESSAGE, confirmMessage);
        }
        args.putCharSequence(CANCEL_MESSAGE, cancelMessage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A list of items with no message and no buttons; a tap on an item is the way to pick and
     * close.
     */
    public static MessageDialogFragment newInstance(CharSequence title, CharSequence[] items) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequenceArray(ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An item list plus a positive button, with confirmMessage stored unchecked.
     */
    public static MessageDialogFragment newInstance(CharSequence title, CharSequence confirmMessage, CharSequence[] items) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequenceArray(ITEMS, items);
        args.putCharSequence(CONFIRM_MESSAGE, confirmMessage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An item list where each button is added only when its label is non-empty; for example, a
     * null confirmMessage and "Cancel" give a list with only a negative button.
     */
    public static MessageDialogFragment newInstance(CharSequence title, CharSequence confirmMessage, CharSequence cancelMessage, CharSequence[] items) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequenceArray(ITEMS, items);
        if (!TextUtils.isEmpty(confirmMessage)) {
            args.putCharSequence(CONFIRM_MESSAGE, confirmMessage);
        }
        if (!TextUtils.isEmpty(cancelMessage)) {
            args.putCharSequence(CANCEL_MESSAGE, cancelMessage);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called on the same instance that is shown, since the listener is not saved with the
     * fragment.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    public void setOnPositiveButtonClickListener(View.OnClickListener listener) {
        mOnPositiveButtonClickListener = listener;
    }

    public void setOnNegativeButtonClickListener(View.OnClickListener listener) {
        mOnNegativeButtonClickListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is used as the builder's context, so the dialog takes the activity's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Create the AlertDialog object and return it
        if (getArguments() != null) {
            if (getArguments().containsKey(TITLE)) {
                builder.setTitle(getArguments().getCharSequence(TITLE));
            }
            if (getArguments().containsKey(MESSAGE)) {
                CharSequence message = getArguments().getCharSequence(MESSAGE);
                // Only a String that Utils.containsHtml flags is parsed, so plain messages keep
                // characters such as '<' as written and styled text keeps its styles.
                if (message instanceof String && Utils.containsHtml((String) message)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setMessage(Html.fromHtml((String) message, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        //noinspection deprecation
                        builder.setMessage(Html.fromHtml((String) message));
                    }
                } else {
                    builder.setMessage(message);
                }
            }
            if (getArguments().containsKey(ITEMS)) {
                // Both listeners may be set and both fire, the click listener first; with items
                // {"A","B"} a tap on the second gives which = 1, onItemClick("B") and
                // onItemSelected(1, "B").
                builder.setItems(getArguments().getCharSequenceArray(ITEMS), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissal happens before any callback and whether or not a listener is
                        // set.
                        dismiss();
                        if (mOnItemClickListener != null) {
                            // set select item to 'in range'
                            ListView listView = ((AlertDialog) dialog).getListView();
                            listView.setSelection(which);
                            // The text comes from the list adapter at the tapped position, so it
                            // is the item as shown, converted with toString.
                            String text = listView.getAdapter().getItem(which).toString();
                            mOnItemClickListener.onItemClick(text);
                        }
                        if (mOnItemSelectListener != null) {
                            // set select item to 'in range'
                            ListView listView = ((AlertDialog) dialog).getListView();
                            listView.setSelection(which);
                            String text = listView.getAdapter().getItem(which).toString();
                            mOnItemSelectListener.onItemSelected(which, text);
                        }
                    }
                });
            }
            if (getArguments().containsKey(CONFIRM_MESSAGE)) {
                // toString drops any styling from the label before it is set on the button.
                builder.setPositiveButton(getArguments().getCharSequence(CONFIRM_MESSAGE).toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (mOnPositiveButtonClickListener != null) {
                            AlertDialog alertDialog = (AlertDialog) dialog;
                            // which is the builder's positive-button constant, so getButton
                            // returns the button view that was tapped and it is passed on as the
                            // View argument.
                            mOnPositiveButtonClickListener.onClick(alertDialog.getButton(which));
                        }
                    }
                });
            }
            if (getArguments().containsKey(CANCEL_MESSAGE)) {
                // Works like the positive button, using the negative-button constant as which.
                builder.setNegativeButton(getArguments().getCharSequence(CANCEL_MESSAGE).toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (mOnNegativeButtonClickListener != null) {
                            AlertDialog alertDialog = (AlertDialog) dialog;
                            mOnNegativeButtonClickListener.onClick(alertDialog.getButton(which));
                        }
                    }
                });
            }
            // Registered even for dialogs with buttons, so every back release goes through this
            // listener.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the release of a back press that was not canceled is handled; the press
                    // itself returns false and passes on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        if (mOnDismissListener != null) {
                            dismiss();
                            mOnDismissListener.onDismiss(dialog);
                        }
                        // true is returned even when no dismiss listener is set, which marks the
                        // release as handled without closing anything.
                        return true;
                    }
                    return false;
                }
            });

        }
        AlertDialog dialog = builder.create();
        // Set on the built dialog after create, after all builder settings have been applied.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Workaround for Android bug 19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds this fragment through FragmentHelper.add with the given tag instead of
     * DialogFragment.show.
     */
    public void showDialog(FragmentManager fm, String tag) {
        FragmentHelper.add(fm, this, tag);
    }

    /**
     * false before the dialog has been created and after it is gone, since getDialog() is then
     * null.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Receives only the tapped item's text.
     */
    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    /**
     * Receives the tapped position together with its text.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }
}
