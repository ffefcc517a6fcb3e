package com.zalmenia.happtvlive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.ui.WebViewDialog;
import com.zalmenia.happtvlive.ui.activity.LoginActivity;
import com.zalmenia.happtvlive.ui.activity.VideoPlayerActivity;

/**
 * Starts the screens and outside apps that more than one part of the app opens.
 */
public class IntentBuilder {

    /**
     * Opens the address in the app that handles it, usually the browser.
     */
    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a mail app with the recipient and subject filled in.
     */
    public static void mail(Context context, String to, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }

    /**
     * Starts the activity as the only one left: an activity context finishes itself and the
     * activities below it in the task, any other context starts it in a new, cleared task.
     */
    public static void startWithFinishAffinity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).finishAffinity();
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * For HappyTVResponse.Code.NEED_LOGIN, the stored member is reset and the app goes back to
     * LoginActivity as its only screen. Other codes do nothing.
     */
    public static void requestLoginIfNeeded(Context context, int code) {
        if (context != null && code == HappyTVResponse.Code.NEED_LOGIN) {
            LoginManager.resetMember(context);
            startWithFinishAffinity(context, LoginActivity.class);
        }
    }

    public static void showChannel(Context context, String channelId) {
        showVideo(context, channelId, false);
    }

    public static void showLive(Context context, String channelId) {
        showVideo(context, channelId, false);
    }

    public static void showVodDetail(Context context, String channelId) {
        showVideo(context, channelId, true);
    }

    /**
     * Shows the comic page in a WebViewDialog. The context must be a FragmentActivity, whose
     * fragment manager hosts the dialog.
     */
    public static void showComic(Context context) {
        FragmentActivity activity = (FragmentActivity) context;
        new WebViewDialog()
                .setUrl(context.getString(R.string.comic_url))
                .show(activity.getSupportFragmentManager(), WebViewDialog.class.getSimpleName());
    }

    private static void showVideo(Context context, String channelId, boolean isVod) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(Constant.IntentTag.CHANNEL_ID, channelId);
        intent.putExtra(Constant.IntentTag.IS_VOD, isVod);
        context.startActivity(intent);
    }
}
