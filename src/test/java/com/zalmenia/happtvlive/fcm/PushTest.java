/*
 * Runs the app's Firebase services under Robolectric. push builds a data message from
 * click_action, an optional click_target, a title and a message, and delivers it to
 * MyFirebaseMessagingService. It then checks the posted notification's title and text and returns
 * the Intent held by the notification's content PendingIntent. That Intent is what a tap would
 * start, so the first test can check each action value: 1 and 4 give VideoPlayerActivity as live
 * or VOD, 2 gives MainActivity, and 3 gives a view Intent on the target. The second test looks for
 * the refreshed token among the log lines under the HappyTV tag.
 */
package com.zalmenia.happtvlive.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.ui.activity.MainActivity;
import com.zalmenia.happtvlive.ui.activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Job 23: each data message becomes a notification whose tap opens the live or VOD player, the app or the browser. */
    @Test
    public void dataMessageBecomesNotification() throws Exception {
        Intent live = push("1", "ch1");
        assertEquals(VideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("ch1", live.getStringExtra(Constant.IntentTag.CHANNEL_ID));
        // The default of true makes the check fail when IS_VOD is missing, so the extra must be
        // present and false.
        assertFalse(live.getBooleanExtra(Constant.IntentTag.IS_VOD, true));
        Intent vod = push("4", "vod1");
        assertEquals(VideoPlayerActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals("vod1", vod.getStringExtra(Constant.IntentTag.CHANNEL_ID));
        // Here the default is false, so a missing extra fails and only an explicit true passes.
        assertTrue(vod.getBooleanExtra(Constant.IntentTag.IS_VOD, false));
        assertEquals(MainActivity.class.getName(), push("2", null).getComponent().getClassName());
        Intent browser = push("3", "https://www.happytv.test/event");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.happytv.test/event", browser.getDataString());
    }

    /** Job 23: a refreshed token is logged. */
    @Test
    public void tokenRefreshLogged() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String line = "FCM Refreshed token: " + FirebaseInstanceId.getInstance().getToken();
        boolean logged = false;
        // The OR-assign keeps the flag once any logged message equals the expected line, so other
        // lines under the tag don't matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HappyTV")) logged |= item.msg.equals(line);
        assertTrue(logged);
    }

    private static Intent push(String action, String target) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("click_action", action);
        // Action 2 is sent with no click_target key at all, so the app path is tested without a
        // target.
        if (target != null) data.put("click_target", target);
        data.put("title", "快樂推播 " + action);
        data.put("message", "新節目上架");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // onMessageReceived runs on its own thread, and join blocks until it returns, so the
        // notification has been posted before the manager is read.
        Thread host = new Thread(() -> service.onMessageReceived(new RemoteMessage("happytv", data)));
        host.start();
        host.join();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification the shadow manager holds under id 0; each push call then checks
        // the title and message it was just given.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("快樂推播 " + action, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新節目上架", notification.extras.getString(Notification.EXTRA_TEXT));
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
