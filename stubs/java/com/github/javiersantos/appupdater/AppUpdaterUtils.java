// Stand-in for AppUpdater's AppUpdaterUtils: compares the installed versionName with the store's latest version, which this machine sets by the system properties appupdater.latest.version and appupdater.release.notes.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context mContext;
    private UpdateListener mListener;

    public AppUpdaterUtils(Context context) {
        mContext = context;
    }

    /**
     * Every store's latest version is the one set for this machine.
     */
    public AppUpdaterUtils setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The listener is answered later on the main thread. With no latest version set, the store
     * cannot be reached and the check fails.
     */
    public void start() {
        final String latest = System.getProperty("appupdater.latest.version");
        final String notes = System.getProperty("appupdater.release.notes", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(latest)) {
                    mListener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
                } else {
                    mListener.onSuccess(new Update(latest, notes), isNewer(latest, installedVersion()));
                }
            }
        });
    }

    private String installedVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted numbers part by part, a missing part counting as 0: "1.10" is newer than
     * "1.9", and "1.2" equals "1.2.0".
     */
    static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * The leading digits of a version part, so "3-beta" counts as 3.
     */
    private static int number(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
