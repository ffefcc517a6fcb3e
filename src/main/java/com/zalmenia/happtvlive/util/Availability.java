package com.zalmenia.happtvlive.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

/**
 * Checks before work is started: whether the device is online, and whether an activity or
 * fragment can still take UI work.
 */
public class Availability {

    public interface Callback {
        void available();
    }

    /**
     * With a connected network the progress view is shown and available() is called; the callback
     * hides the progress view again when its request ends. Without one the progress view is hidden
     * and a no-network toast is shown. progress may be null.
     */
    public static void lookupNetwork(Context context, @Nullable View progress, Callback callback) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnected()) {
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
            callback.available();
        } else {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            DialogHelper.toastMessage(context, R.string.alert_no_network);
        }
    }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean activity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /**
     * True while the fragment is added to an activity that is still alive.
     */
    public static boolean fragment(Fragment fragment) {
        return fragment != null && fragment.isAdded() && activity(fragment.getActivity());
    }
}
