/*
 * Exercises the player activity for live channels and on-demand videos under Robolectric. It
 * covers playback controls, full screen, favorites, the schedule, episodes, rating, comments, chat
 * over MQTT and voting, and checks stored results against the service. open builds a fresh player
 * each time: it closes the previous one, logs in once per test, starts a real MqttService and
 * registers its binder so the activity's bind reaches it, and then launches the player from the
 * intent IntentBuilder produces. page finds a tab by its title, and list lays out that tab's
 * RecyclerView at a fixed size so its rows exist. The After hook tears down whatever player is
 * left.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.mqtt.MqttService;
import com.zalmenia.happtvlive.util.IntentBuilder;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayerActivityTest extends AppTest {

    /**
     * The player built by the latest open. page reads its pager, and closePlayer tears it down
     * before the next open or after the test.
     */
    private ActivityController<VideoPlayerActivity> mController;
    /**
     * The service started for the latest player. chatOverMqtt reads its private mqttClient field
     * to wait until the connection is up.
     */
    private MqttService mMqtt;
    /**
     * Set by the first open in a test and reused by later opens, so a reopened player sees the
     * same member, along with its favorites and its stored vote.
     */
    private Member mMember;

    @After
    public void closePlayer() {
        // The controller is null when a test failed before any player was built. Otherwise the
        // player is walked through pause, stop and destroy.
        if (mController != null) mController.pause().stop().destroy();
    }

    /** Job 19: a live channel's detail, playback, full screen, favorite, schedule with the running programme marked and a reminder, and mall. */
    @Test
    public void liveChannel() throws Exception {
        // ch1 is opened as a live channel: the video must point at its m3u8 stream and already be
        // playing.
        VideoPlayerActivity a = open("ch1", false);
        assertEquals("快樂新聞台", text(a, R.id.title_text));
        VideoView video = a.findViewById(R.id.video_view);
        assertEquals("https://media.happytv.test/live/news.m3u8", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // Pause and play swap places. Pausing stops the video and leaves only the play button
        // visible, and playing again brings the pause button back.
        click(a.findViewById(R.id.btn_pause));
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_playback).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_pause).getVisibility());
        click(a.findViewById(R.id.btn_playback));
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_pause).getVisibility());

        // Maximizing requests sensor landscape and hides the info container. Minimizing restores
        // both the info and the maximize button.
        click(a.findViewById(R.id.btn_maximize));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.info_container).getVisibility());
        click(a.findViewById(R.id.btn_minimize));
        assertEquals(View.VISIBLE, a.findViewById(R.id.info_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_maximize).getVisibility());

        // Each tap toggles the check and the server's favorites, and the extra settle gives the
        // request time to finish. favorites serializes the server's list, so searching for the
        // quoted "ch1" cannot match a longer id such as ch10.
        CheckedTextView favorite = a.findViewById(R.id.btn_favorite);
        click(favorite);
        settle();
        assertTrue(favorite.isChecked());
        assertTrue(favorites().contains("\"ch1\""));
        click(favorite);
        settle();
        assertFalse(favorite.isChecked());
        assertFalse(favorites().contains("\"ch1\""));

        // The running programme's row is the one whose time view is selected. The first row after
        // it becomes coming, the programme a reminder is set for.
        RecyclerView schedule = list(page("節目表"), R.id.recycler_view);
        View running = null, coming = null;
        for (int i = 0; i < schedule.getChildCount(); i++) {
            View row = schedule.getChildAt(i);
            if (row.findViewById(R.id.txt_time).isSelected()) running = row;
            else if (running != null && coming == null) coming = row;
        }
        assertEquals("快樂晨間新聞", text(running, R.id.txt_name));
        assertEquals("直播中", text(running, R.id.txt_hint));
        // The running row's name must be colored differently from the next row's.
        assertNotEquals(color(coming, R.id.txt_name), color(running, R.id.txt_name));
        // Tapping the coming row's hint must open a calendar insert intent. Its title joins the
        // prefix, the channel name and the programme name, and its begin time must lie in the
        // future.
        click(coming.findViewById(R.id.txt_hint));
        Intent reminder = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, reminder.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, reminder.getData());
        assertEquals("[Happy TV 預約提醒]快樂新聞台" + text(coming, R.id.txt_name), reminder.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(reminder.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) > System.currentTimeMillis());

        // The mall page's button is visible for this channel and opens the channel's shop URL.
        View shop = page("商城").findViewById(R.id.btn_shop);
        assertEquals(View.VISIBLE, shop.getVisibility());
        click(shop);
        assertEquals("https://shop.happytv.test/news", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Job 20: a titled VOD lists its episodes; another one plays, marked; the rating and a comment reach the server and show. */
    @Test
    public void vodEpisodesRatingAndComments() throws Exception {
        // vod1 is opened as an on-demand detail and starts on episode 1. Its episodes have titles,
        // so they show in a linear list rather than a grid.
        VideoPlayerActivity a = open("vod1", true);
        VideoView video = a.findViewById(R.id.video_view);
        assertEquals("https://media.happytv.test/vod/drama/1.mp4", shadowOf(video).getVideoURIString());
        RecyclerView episodes = list(page("集數"), R.id.recycler_view);
        assertFalse(episodes.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("第二集 誤會", text(row(episodes, 1), R.id.name));
        // Tapping the second episode switches the video to 2.mp4. The list is laid out again
        // before reading, so the selected state and color come from the rebuilt rows.
        click(row(episodes, 1));
        settle();
        assertEquals("https://media.happytv.test/vod/drama/2.mp4", shadowOf(video).getVideoURIString());
        episodes = list(page("集數"), R.id.recycler_view);
        assertTrue(row(episodes, 1).isSelected());
        assertNotEquals(color(row(episodes, 0), R.id.name), color(row(episodes, 1), R.id.name));

        ((RatingBar) page("介紹").findViewById(R.id.rating)).setRating(4);
        // After settle, the page must show the rating text 4.0 and the bar must still hold 4.
        settle();
        assertEquals("4.0", text(page("介紹"), R.id.rating_count_text));
        assertEquals(4f, ((RatingBar) page("介紹").findViewById(R.id.rating)).getRating(), 0f);

        ((EditText) page("評論").findViewById(R.id.comment_text)).setText("好看！");
        // Sending the typed comment must put it at position 0 of the comment list, under the
        // member's nickname 快樂觀眾.
        click(page("評論").findViewById(R.id.btn_comment));
        settle();
        View comment = row(list(page("評論"), R.id.recycler_view), 0);
        assertEquals("快樂觀眾", text(comment, R.id.name));
        assertEquals("好看！", text(comment, R.id.message));
    }

    /** Job 20: an untitled VOD shows its episodes as a grid of numbers, and a tapped one plays. */
    @Test
    public void vodEpisodeGrid() throws Exception {
        // vod2's episodes have no titles, so the list uses a GridLayoutManager and the divider is
        // hidden. Each cell shows only the episode number: position 2 shows "3" and plays 3.mp4.
        VideoPlayerActivity a = open("vod2", true);
        RecyclerView grid = list(page("集數"), R.id.recycler_view);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.GONE, page("集數").findViewById(R.id.divider).getVisibility());
        assertEquals("3", text(row(grid, 2), R.id.name));
        click(row(grid, 2));
        settle();
        assertEquals("https://media.happytv.test/vod/anime/3.mp4", shadowOf((VideoView) a.findViewById(R.id.video_view)).getVideoURIString());
    }

    /** Job 21: chat messages from the 互動 page and the keyboard button come back over MQTT into the list and onto the barrage; a limited word is refused. */
    @Test
    public void chatOverMqtt() throws Exception {
        // Reflection reads MqttService's private mqttClient. The loop settles up to 50 times,
        // stopping early once the client exists and reports connected, and one more settle runs
        // after the loop either way.
        VideoPlayerActivity a = open("ch1", false);
        Field field = MqttService.class.getDeclaredField("mqttClient");
        field.setAccessible(true);
        for (int i = 0; i < 50 && (field.get(mMqtt) == null || !((MqttClient) field.get(mMqtt)).isConnected()); i++) settle();
        settle();

        ((EditText) page("互動").findViewById(R.id.comment_text)).setText("大家好");
        // Waits up to 20 settles for the message to reach the chat list. The count must then be
        // exactly one, and the danmaku view must contain the text as well.
        click(page("互動").findViewById(R.id.btn_comment));
        RecyclerView chat = list(page("互動"), R.id.recycler_view);
        for (int i = 0; i < 20 && chat.getAdapter().getItemCount() < 1; i++) settle();
        assertEquals(1, chat.getAdapter().getItemCount());
        assertEquals("快樂觀眾", text(row(chat, 0), R.id.name));
        assertEquals("大家好", text(row(chat, 0), R.id.message));
        assertTrue(text(a, R.id.danmaku).contains("大家好"));

        // The keyboard button opens an input on the player itself. "GM 在嗎" holds a limited word,
        // so it must be refused with the limit-words warning and left in the box.
        click(a.findViewById(R.id.btn_keyboard));
        EditText input = a.findViewById(R.id.comment_text);
        input.setText("GM 在嗎");
        click(a.findViewById(R.id.btn_comment));
        assertEquals(a.getString(R.string.warning_limit_words_found), ShadowToast.getTextOfLatestToast());
        assertEquals("GM 在嗎", input.getText().toString());
        // An allowed message goes through. The chat must reach two items with the new one at
        // position 0, the input's container must be hidden, and the danmaku text must end with the
        // new message.
        input.setText("晚安");
        click(a.findViewById(R.id.btn_comment));
        for (int i = 0; i < 20 && chat.getAdapter().getItemCount() < 2; i++) settle();
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals("晚安", text(row(list(page("互動"), R.id.recycler_view), 0), R.id.message));
        assertEquals(View.GONE, ((View) input.getParent()).getVisibility());
        assertTrue(text(a, R.id.danmaku).endsWith("晚安"));
    }

    /** Job 21: with the chat's broker unreachable, the player says so. */
    @Test
    public void chatBrokerUnreachable() throws Exception {
        // Binds a free port and closes it at once, so nothing is likely listening there.
        // stub.mqtt.port is set to that port so the chat's broker address points at nothing.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("stub.mqtt.port", String.valueOf(socket.getLocalPort()));
        try {
            VideoPlayerActivity a = open("ch1", false);
            // Waits up to 50 settles for the first toast, which must be the chat-connect error.
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) settle();
            assertEquals(a.getString(R.string.alert_chat_connect_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally so tests that run later reach the normal broker again.
            System.clearProperty("stub.mqtt.port");
        }
    }

    /** Job 22: a confirmed vote turns the page into counted results with the vote marked; reopened, the server's vote is marked. */
    @Test
    public void vote() throws Exception {
        // Tapping the first candidate's image must open a confirmation dialog naming 小美.
        // Confirming it swaps the page to results.
        open("ch1", false);
        RecyclerView votes = list(page("加油"), R.id.recycler_view_vote);
        assertEquals("小美", text(row(votes, 0), R.id.candidateName1));
        click(row(votes, 0).findViewById(R.id.image1));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains("小美"));
        click(dialog.getActionButton(DialogAction.POSITIVE));
        settle();
        // The page's list is looked up again because the page changed. The results hold 6 items,
        // the voted candidate has 1 vote and the next has 0, and the voted name is blue.
        votes = list(page("加油"), R.id.recycler_view_vote);
        assertEquals(6, votes.getAdapter().getItemCount());
        assertEquals("小美", text(row(votes, 0), R.id.time));
        assertEquals("1", text(row(votes, 0), R.id.vote));
        assertEquals("0", text(row(votes, 1), R.id.vote));
        assertEquals(Color.BLUE, ((TextView) row(votes, 0).findViewById(R.id.time)).getCurrentTextColor());

        // Reopening loads the vote from the server. The earlier choice must still show its count
        // and be marked blue, while the other row is not blue.
        open("ch1", false);
        votes = list(page("加油"), R.id.recycler_view_vote);
        assertEquals("1", text(row(votes, 0), R.id.vote));
        assertEquals(Color.BLUE, ((TextView) row(votes, 0).findViewById(R.id.time)).getCurrentTextColor());
        assertNotEquals(Color.BLUE, ((TextView) row(votes, 1).findViewById(R.id.time)).getCurrentTextColor());
    }

    /**
     * Closes any earlier player first, so only one is alive at a time. setupService creates the
     * service, and registering its binder with setComponentNameAndServiceForBindService makes the
     * activity's bind to MqttService connect to this same instance. A plain Activity is used only
     * to call IntentBuilder, and the intent it would have started is taken from its shadow to
     * launch the player.
     */
    private VideoPlayerActivity open(String channelId, boolean vod) throws Exception {
        closePlayer();
        Application app = RuntimeEnvironment.getApplication();
        if (mMember == null) mMember = loginDemo();
        mMqtt = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mMqtt.onBind(null));
        Activity from = Robolectric.setupActivity(Activity.class);
        if (vod) IntentBuilder.showVodDetail(from, channelId);
        else IntentBuilder.showChannel(from, channelId);
        mController = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        settle();
        return mController.get();
    }

    /**
     * ViewPager keeps only some pages as children, and their child order need not match page
     * positions. So each child's position is read from the private position field of its
     * LayoutParams and matched by page title; a title not among the current children fails the
     * test.
     */
    private View page(String title) throws Exception {
        ViewPager pager = mController.get().findViewById(R.id.view_pager);
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(pager.getAdapter().getPageTitle(position.getInt(page.getLayoutParams())))) return page;
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * Measures the list at exactly 720 pixels wide and at most 1280 tall, then lays it out, so the
     * RecyclerView creates holders for the rows that fit and row can fetch them.
     */
    private static RecyclerView list(View page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * for such positions.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Accepts either a View or an Activity as the root; anything else fails the cast.
     */
    private static String text(Object root, int id) {
        View view = root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Unlike settle, this only idles the main looper, running the tasks already posted to it.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serializing the result back to JSON lets callers search it for a quoted id.
     */
    private String favorites() throws Exception {
        return new Gson().toJson(HappyTVService.newInstance().getFavoriteChannels(mMember.getMemberToken(), mMember.getId()).execute().body().getResult());
    }
}
