package com.zalmenia.happtvlive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class Prefs {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void set(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void set(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * An empty string counts as no value, so storing "" clears a string key.
     */
    public static boolean hasValue(Context context, String key) {
        return !TextUtils.isEmpty(getString(context, key));
    }
}
