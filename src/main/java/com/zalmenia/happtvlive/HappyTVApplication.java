package com.zalmenia.happtvlive;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;

/**
 * Prepares what the whole app shares before any screen starts: the analytics tracker, and on
 * Android 8.0 and later the notification channel that push notifications are posted to.
 */
public class HappyTVApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsHelper.prepareAnalytics(this);

        // MyFirebaseMessagingService posts to Constant.Fcm.CHANNEL_ID; without the channel the
        // system drops those notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constant.Fcm.CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
