package com.zalmenia.happtvlive.util;

import android.util.Log;

/**
 * Debug logging under one tag, so the app's lines can be filtered in logcat.
 */
public class Logger {

    private static final String TAG = "HappyTV";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
