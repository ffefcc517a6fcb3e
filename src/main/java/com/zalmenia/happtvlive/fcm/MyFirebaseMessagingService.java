/*
 * Turns each incoming Firebase data message into a system notification whose tap target depends on
 * the message's click_action field. onMessageReceived reads click_action and click_target from the
 * data map and builds an Intent for one of three targets: the video player (live or VOD), the main
 * screen, or a browser view. It wraps that Intent in a PendingIntent and posts a notification
 * whose title, text and large icon come from the title, message and image entries. A message with
 * an empty data map only has its sender logged.
 */
package com.zalmenia.happtvlive.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.ui.activity.MainActivity;
import com.zalmenia.happtvlive.ui.activity.VideoPlayerActivity;
import com.zalmenia.happtvlive.util.Logger;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Title, text, image and tap target all come from the data map, not from a notification
     * payload, so a message without data entries produces no notification from this method.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("FCM From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.d("FCM Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            String action = data.get("click_action");
            String target = data.get("click_target");

            try {
                Intent intent = new Intent();
                // Switching on a null String would throw NullPointerException, so a missing
                // click_action is mapped to NONE first. An unknown value such as "foo" falls to
                // default, which leaves the Intent with no class, action or data.
                switch (action != null ? action : Constant.Acton.NONE) {
                    case Constant.Acton.CHANNEL:   // play live video
                        intent.setClass(this, VideoPlayerActivity.class);
                        // Live and VOD differ only by the flag.
                        intent.putExtra(Constant.IntentTag.CHANNEL_ID, target);
                        intent.putExtra(Constant.IntentTag.IS_VOD, false);
                        break;
                    case Constant.Acton.MENU:   // launch app
                        intent.setClass(this, MainActivity.class);
                        break;
                    case Constant.Acton.URL:   // launch browser
                        intent.setAction(Intent.ACTION_VIEW);
                        // Uri.parse takes click_target as given; the URI is opened by whatever app
                        // handles ACTION_VIEW for it.
                        intent.setData(Uri.parse(target));
                        break;
                    case Constant.Acton.VOD:   // play vod video
                        intent.setClass(this, VideoPlayerActivity.class);
                        intent.putExtra(Constant.IntentTag.CHANNEL_ID, target);
                        intent.putExtra(Constant.IntentTag.IS_VOD, true);
                        break;
                    case Constant.Acton.NONE:
                    default:
                        break;
                }

                // The one notification shown (id 0) takes this push's target, not an earlier one's.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // On Android 8.0 and later the notification goes to the channel named by
                // Constant.Fcm.CHANNEL_ID, which must already exist for it to appear. Picasso's
                // get() fetches the large icon synchronously and throws IOException on failure,
                // which is why the whole block sits inside the try.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Constant.Fcm.CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_stat_onesignal_default)
                        .setContentTitle(data.get("title"))
                        .setContentText(data.get("message"))
                        .setLargeIcon(Picasso.with(this).load(data.get("image")).get())
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

                NotificationManagerCompat notificationManager =
                        NotificationManagerCompat.from(this);

                // Reusing id 0 replaces any notification still showing from an earlier push
                // instead of adding a second one.
                notificationManager.notify(0, builder.build());
            } catch (IOException e) {
                // When the image fetch fails, no notification is posted; the exception is only
                // printed.
                e.printStackTrace();
            }
        }
    }
}
