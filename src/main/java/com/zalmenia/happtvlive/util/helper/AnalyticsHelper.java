/*
 * Sends Google Analytics screen views and events through one static Tracker shared by every
 * caller. prepareAnalytics must run first: until both the stored context and the tracker are set,
 * sendScreenView and sendEvent drop their hits silently. The tracker is built once from
 * R.xml.global_tracker, and if building it throws, it stays null and a later prepareAnalytics call
 * tries again.
 */
package com.zalmenia.happtvlive.util.helper;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalmenia.happtvlive.R;

public class AnalyticsHelper {

    private static Context sAppContext;

    private static Tracker mTracker;

    public static void sendScreenView(String screenName) {
        if (isInitialized()) {
            // The screen name stays set on the shared tracker, so later hits also carry it until
            // another call replaces it.
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void sendEvent(String screenName, String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        if (isInitialized()) {
            mTracker.setScreenName(screenName);
            mTracker.send(builder.setCategory(category).setAction(action).setLabel(label).setValue(value).build());
        }
    }

    public static void prepareAnalytics(Context appContext) {
        sAppContext = appContext;
        initializeAnalyticsTracker(sAppContext);
    }


    private static synchronized void initializeAnalyticsTracker(Context context) {
        sAppContext = context;
        if (mTracker == null) {
            try {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                mTracker = analytics.newTracker(R.xml.global_tracker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isInitialized() {
        return sAppContext != null && mTracker != null;
    }
}
