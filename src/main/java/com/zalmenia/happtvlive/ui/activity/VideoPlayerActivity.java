/*
 * Runs one player screen from the intent's channel id and VOD flag. onCreate binds the views,
 * routes the detail pages' callbacks back to this activity's network and chat methods, starts a
 * one-second progress ticker, registers the chat broadcast receiver and binds MqttService, then
 * requests the first detail. Each detail response goes through showDetail, which rebuilds the
 * pages and runs prepareVideo, then an optional ad, then startVideo and play. Chat needs both the
 * bound service and the first detail; subscribe is called when each arrives and proceeds only once
 * both are set, with mSubscribed stopping a second connect. onDestroy undoes the ticker, receiver,
 * connection and binding.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.ChannelDetail;
import com.zalmenia.happtvlive.model.ClickCount;
import com.zalmenia.happtvlive.model.Comment;
import com.zalmenia.happtvlive.model.CommentRequest;
import com.zalmenia.happtvlive.model.Detail;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.model.Message;
import com.zalmenia.happtvlive.model.VodAutoPlayDetail;
import com.zalmenia.happtvlive.mqtt.LimitWords;
import com.zalmenia.happtvlive.mqtt.MqttReceiver;
import com.zalmenia.happtvlive.mqtt.MqttService;
import com.zalmenia.happtvlive.ui.adapter.DetailAdapter;
import com.zalmenia.happtvlive.ui.widget.VideoPlayerView;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.GsonMapper;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.joda.time.format.ISODateTimeFormat;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import retrofit2.Call;

/**
 * The player of a live channel or a VOD (extras Constant.IntentTag.CHANNEL_ID and IS_VOD): the
 * video with its controls and barrage, and below it the detail's pages in tabs. The channel's chat
 * runs over MQTT through MqttService.
 */
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.content_container)       View mContentContainer;
    @BindView(R.id.video_container)         FrameLayout mVideoContainer;
    @BindView(R.id.youtube_view)            YouTubePlayerView youtube_view;
    @BindView(R.id.video_view)              VideoPlayerView mVideoView;
    @BindView(R.id.danmaku)                 IDanmakuView mDanmakuView;
    @BindView(R.id.title_text)              TextView mTitleTextView;
    @BindView(R.id.top_control_container)   View mTopControlContainer;
    @BindView(R.id.control_container)       View mControlContainer;
    @BindView(R.id.btn_back)                View mBtnBack;
    @BindView(R.id.btn_barrage)             View mBtnBarrage;
    @BindView(R.id.btn_hide_barrage)        View mBtnDisableBarrage;
    @BindView(R.id.time_text)               TextView mTimeTextView;
    @BindView(R.id.btn_playback)            View mBtnPlayback;
    @BindView(R.id.btn_pause)               View mBtnPause;
    @BindView(R.id.seekbar_timeline)        SeekBar mSeekBarTimeline;
    @BindView(R.id.btn_keyboard)            View mBtnKeyboard;
    @BindView(R.id.btn_maximize)            View mBtnMaximize;
    @BindView(R.id.btn_minimize)            View mBtnMinimize;
    @BindView(R.id.btn_favorite)            CheckedTextView mBtnFavorite;
    @BindView(R.id.info_container)          View mInfoContainer;
    @BindView(R.id.tabs)                    TabLayout mTabLayout;
    @BindView(R.id.view_pager)              ViewPager mViewPager;
    /**
     * Passed to Availability.lookupNetwork by every request here, and hidden again by every
     * response handler; the null checks guard handlers that run late.
     */
    @BindView(R.id.progress)                View mProgressView;
    @BindView(R.id.ad_container)            ViewGroup mAdUiContainer;
    @BindView(R.id.comment_text)            EditText mCommentTextView;
    @BindView(R.id.btn_remove_ad)           View mBtnRemoveAd;

    /**
     * How often the seek bar and the time text follow the video.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * The activity itself, kept as the context for services, dialogs, toasts and intents.
     */
    private Activity mContext = this;
    private String mChannelId;
    /**
     * Chooses the VOD or channel endpoint, the detail class, the tab set and whether the first
     * detail loads comments or starts an empty chat list.
     */
    private boolean mIsVod;
    /**
     * Null until the first detail arrives; showDetail uses that to spot the first one, and
     * subscribe and publish read the chat settings from it.
     */
    private Detail mDetail;
    /**
     * Kept so rate can rebuild the pages with the same tabs.
     */
    private String[] mTabs;
    /**
     * Decides which of the two players the controls and the progress ticker drive.
     */
    private boolean mIsYouTube;

    private DetailAdapter mDetailAdapter;
    private MqttService mMqttService;
    /**
     * True from the moment a connect thread starts, so a second subscribe call returns early; set
     * back to false on the UI thread when the connect fails.
     */
    private boolean mSubscribed;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it may touch
     * views.
     */
    private final Handler mHandler = new Handler();

    /**
     * The service may connect before or after the first detail; each side calls subscribe, and
     * only the call that finds both present connects. After a disconnect the null service makes
     * later subscribe calls return early.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMqttService = ((MqttService.MqttBinder) service).getServerInstance();
            subscribe();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMqttService = null;
        }
    };

    /**
     * A chat message from the subscribed topic goes into the chat page and onto the barrage.
     */
    private final MqttReceiver mReceiver = new MqttReceiver(new MqttReceiver.OnReceiveListener() {
        @Override
        public void onReceiveMessage(String msg) {
            try {
                // A malformed payload is only logged; a null result is skipped.
                Message message = new Gson().fromJson(msg, Message.class);
                if (message != null) {
                    // Each chat message goes both into the chat page's list and onto the barrage.
                    mDetailAdapter.addMessage(message);
                    mDanmakuView.addDanmaku(message.getMessage());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * Both comment calls answer the channel's comments, newest first.
     */
    private final HappyTVService.ServiceResponse mCommentsResponse = new HappyTVService.ServiceResponse() {
        // Shared by loadComments and postComment, since both answer with the full comment list:
        // errors hide the spinner, show the server's message and hand the code to
        // requestLoginIfNeeded.
        @Override
        public void onError(int code, String message) {
            if (mProgressView != null) mProgressView.setVisibility(View.GONE);
            DialogHelper.toastMessage(mContext, message);
            IntentBuilder.requestLoginIfNeeded(mContext, code);
        }

        @Override
        public void onSuccess(HappyTVResponse response) {
            if (mProgressView != null) mProgressView.setVisibility(View.GONE);
            try {
                // The parsed list replaces the page's comments rather than adding to them.
                mDetailAdapter.setComments(GsonMapper.toList(new Gson(), response.getResult(), Comment.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
            }
        }
    };

    /**
     * Ticks from onCreate until onDestroy; for YouTube it only reschedules itself, since the seek
     * bar and time text follow the video view alone.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            if (!mIsYouTube) {
                int position = mVideoView.getCurrentPosition();
                int duration = mVideoView.getDuration();
                // A negative duration gives a max of 0. For position 75000 ms and duration 3600000
                // ms the text reads "01:15 / 1:00:00".
                mSeekBarTimeline.setMax(Math.max(duration, 0));
                mSeekBarTimeline.setProgress(position);
                // A live stream has no duration, so only the position is shown.
                mTimeTextView.setText(DateUtils.formatElapsedTime(position / 1000)
                        + (duration > 0 ? " / " + DateUtils.formatElapsedTime(duration / 1000) : ""));
            }
            // Reposting keeps the tick going; onDestroy removes it.
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Binding must come first, as everything below touches the bound views.
        ButterKnife.bind(this);

        mChannelId = getIntent().getStringExtra(Constant.IntentTag.CHANNEL_ID);
        mIsVod = getIntent().getBooleanExtra(Constant.IntentTag.IS_VOD, false);

        // The adapter's pages report user actions here: a comment to post, an episode to play, a
        // chat message to send and a rating.
        mDetailAdapter = new DetailAdapter(mContext);
        mDetailAdapter.setCommentCallback(new DetailAdapter.CommentCallback() {
            @Override
            public void comment(String comment) {
                postComment(comment);
            }
        });
        mDetailAdapter.setEpisodeCallback(new DetailAdapter.EpisodeCallback() {
            @Override
            public void onChangeVedioListener(String id) {
                // An episode change reloads the detail with that id; mDetail is already set, so
                // only the pages and the video are refreshed, not the chat.
                loadDetail(id);
            }
        });
        mDetailAdapter.setMessageCallback(new DetailAdapter.MessageCallback() {
            @Override
            public void onReceived(String message) {
                publish(message);
            }
        });
        mDetailAdapter.setRatingCallback(new DetailAdapter.RatingCallback() {
            @Override
            public void onRatingChanged(float rate) {
                rate(rate);
            }
        });
        mViewPager.setAdapter(mDetailAdapter);
        // The tabs take their titles and count from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);

        mSeekBarTimeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; without the fromUser check every tick's setProgress would
                // seek the video to where it already is.
                if (fromUser && !mIsYouTube) {
                    mVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mHandler.post(mProgressUpdater);

        // Both the receiver and the binding are undone in onDestroy.
        registerReceiver(mReceiver, new IntentFilter(MqttService.RECEIVED_ACTION));
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
        // mConnection.
        bindService(new Intent(mContext, MqttService.class), mConnection, Context.BIND_AUTO_CREATE);

        // Null asks for the first episode of a VOD; a channel ignores it.
        loadDetail(null);
    }

    @Override
    protected void onDestroy() {
        // The ticker stops first so it can't run against a destroyed screen.
        mHandler.removeCallbacks(mProgressUpdater);
        unregisterReceiver(mReceiver);
        // Disconnect only after a subscribe has started; the service is copied to a local because
        // the thread outlives the binding, and the disconnect runs off the main thread.
        if (mSubscribed && mMqttService != null) {
            final MqttService service = mMqttService;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    service.disconnect();
                }
            }).start();
        }
        // Unbinding after the thread starts is fine, as the thread holds its own reference.
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * Loads the channel's detail, or the VOD's detail set to the episode (null: the first one).
     * The first detail builds the pages and starts the chat; every detail is played.
     */
    void loadDetail(final String episodeId) {
        // The request is made inside Availability's callback, with mProgressView handed over for
        // the wait.
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService service = HappyTVService.newInstance();
                // Only the VOD call carries the episode id.
                Call<HappyTVResponse> call = mIsVod
                        ? service.getVodDetail(member.getMemberToken(), member.getId(), mChannelId, episodeId)
                        : service.getChannelDetail(member.getMemberToken(), member.getId(), mChannelId);
                call.enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(mContext, message);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            // The same flag picks the class, so a VOD detail is read as
                            // VodAutoPlayDetail and a channel's as ChannelDetail.
                            Class<? extends Detail> type = mIsVod ? VodAutoPlayDetail.class : ChannelDetail.class;
                            showDetail(GsonMapper.toObject(new Gson(), response.getResult(), type));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    void showDetail(Detail detail) {
        // Read before mDetail is overwritten, so it stays true only for the first detail.
        boolean first = mDetail == null;
        mDetail = detail;
        // Only the value 1 means a YouTube source.
        mIsYouTube = detail.getIsYouTube() == 1;

        // The screen name holds the channel's name and id, e.g. "Video Player (News 12)".
        AnalyticsHelper.sendScreenView("Video Player (" + detail.getChannelName() + " " + detail.getChannelId() + ")");

        mTitleTextView.setText(detail.getChannelName());
        mBtnFavorite.setChecked(detail.isFavorite());

        // A VOD gets episode, intro, comment and mall pages, a live channel schedule, interactive
        // and mall; a vote adds one more, giving 3 to 5 tabs.
        List<String> tabs = new ArrayList<>();
        if (mIsVod) {
            tabs.add(Constant.SubTab.EPISODE);
            tabs.add(Constant.SubTab.INTRO);
            tabs.add(Constant.SubTab.COMMENT);
        } else {
            tabs.add(Constant.SubTab.SCHEDULE);
            tabs.add(Constant.SubTab.INTERACTIVE);
        }
        tabs.add(Constant.SubTab.MALL);
        if (detail.getVote() != null) {
            tabs.add(Constant.SubTab.VOTE);
        }
        mTabs = tabs.toArray(new String[0]);
        // Every page is kept built, so the chat page's list exists before a message is added.
        mViewPager.setOffscreenPageLimit(mTabs.length);
        mDetailAdapter.setTabs(mTabs, detail);
        if (detail.getVote() != null) {
            // The vote page also gets the candidates.
            mDetailAdapter.setVote(detail.getVote(), detail.getVote().getCandidates());
        }

        // Only the first detail sets up comments or chat. A live channel starts with an empty
        // message list that MQTT fills, and subscribe may still return early if the service isn't
        // bound yet.
        if (first) {
            if (mIsVod) {
                loadComments();
            } else {
                mDetailAdapter.setMessages(new ArrayList<Message>());
            }
            subscribe();
        }

        // Every detail, episode changes included, loads its source anew.
        prepareVideo();
    }

    /**
     * When the detail asks for an ad, one goes in mAdUiContainer first; playback starts once it
     * has loaded, or failed to (then the container is hidden again).
     */
    void prepareVideo() {
        // The remove-ad button shows exactly while an ad is required.
        mBtnRemoveAd.setVisibility(mDetail.isNeedWatchAd() ? View.VISIBLE : View.GONE);
        if (!mDetail.isNeedWatchAd()) {
            startVideo();
            return;
        }

        // The previous source is paused and the play button shown while the ad loads.
        pause();
        AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constant.Ads.GOOGLE_ADMOB_BANNER_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                startVideo();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the container is emptied and hidden; a loaded ad stays visible next
                // to the video.
                mAdUiContainer.removeAllViews();
                mAdUiContainer.setVisibility(View.GONE);
                startVideo();
            }
        });
        // Clearing first keeps at most one ad view after repeated episode changes.
        mAdUiContainer.removeAllViews();
        mAdUiContainer.addView(adView);
        mAdUiContainer.setVisibility(View.VISIBLE);
        // Loading is asynchronous; the listener above starts the video either way.
        adView.loadAd(new AdRequest.Builder().addTestDevice(Constant.Ads.TEST_DEVICE).build());
    }

    /**
     * Plays the detail's source: a YouTube video id in the YouTube view, else an address in the
     * video view.
     */
    void startVideo() {
        // Only one of the two players is visible at a time.
        youtube_view.setVisibility(mIsYouTube ? View.VISIBLE : View.GONE);
        mVideoView.setVisibility(mIsYouTube ? View.GONE : View.VISIBLE);
        if (mIsYouTube) {
            // The detail's source is a YouTube video id here and an address below.
            youtube_view.loadVideo(mDetail.getSource());
        } else {
            mVideoView.setVideoURI(Uri.parse(mDetail.getSource()));
        }
        // play also swaps the play and pause buttons.
        play();
    }

    void loadComments() {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance()
                        .getComments(member.getMemberToken(), member.getId(), mChannelId)
                        .enqueue(new HappyTVService.ServiceCallback(mContext, mCommentsResponse));
            }
        });
    }

    /**
     * The server answers with the comment list, so mCommentsResponse refreshes the comment page.
     */
    void postComment(final String comment) {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance()
                        .sendComment(member.getMemberToken(), member.getId(), mChannelId, new CommentRequest(comment))
                        .enqueue(new HappyTVService.ServiceCallback(mContext, mCommentsResponse));
            }
        });
    }

    /**
     * Sends the member's rating; the intro page then shows the new average.
     */
    void rate(final float rate) {
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService.newInstance()
                        .rate(member.getMemberToken(), member.getId(), mChannelId, rate)
                        .enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(mContext, message);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        try {
                            // The result carries the new average after this rating.
                            ClickCount count = GsonMapper.toObject(new Gson(), response.getResult(), ClickCount.class);
                            VodAutoPlayDetail detail = (VodAutoPlayDetail) mDetail;
                            // The page shows whole stars, so e.g. 3.5 is stored as 4; the average
                            // is stored as its string form.
                            detail.setMyRate(Math.round(rate));
                            detail.setRateAverage(String.valueOf(count.getRateAverage()));
                            // Rebuilding the pages with the same tabs makes the intro page show
                            // the new values.
                            mDetailAdapter.setTabs(mTabs, detail);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DialogHelper.toastMessage(mContext, R.string.alert_server_unexpected_error);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Connects the chat once both the service and the detail are there. Subscribing blocks, so it
     * runs on its own thread.
     */
    void subscribe() {
        // An empty server means the detail has no chat, so nothing connects.
        if (mSubscribed || mMqttService == null || mDetail == null || TextUtils.isEmpty(mDetail.getMqttServer())) {
            return;
        }
        // Set before the thread starts so a call arriving meanwhile returns early.
        mSubscribed = true;
        final MqttService service = mMqttService;
        // Locals fix the service and detail at call time, since the fields may change while the
        // thread runs.
        final Detail detail = mDetail;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!service.subscribe("tcp://" + detail.getMqttServer() + ":" + detail.getMqttPort(),
                        detail.getSubscriptionTopic(), MqttClient.generateClientId(),
                        detail.getUsername(), detail.getPassword())) {
                    // The flag and toast are handled on the UI thread, where the rest of the
                    // activity reads them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Not connected: the chat says so and sends nothing.
                            mSubscribed = false;
                            DialogHelper.toastMessage(mContext, R.string.alert_chat_connect_error);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Publishes the member's chat message on its own thread; it comes back through the subscribed
     * topic like everyone else's.
     */
    void publish(String text) {
        // Nothing is sent unless a connect has started; the flag is already true while that
        // connect is still running.
        if (!mSubscribed) {
            return;
        }
        final MqttService service = mMqttService;
        final String topic = mDetail.getPublishTopic();
        // The message carries the member's nickname, the text and the current time in UTC as an
        // ISO date-time without milliseconds.
        final Message message = new Message(LoginManager.getMember(mContext).getNickname(), text,
                ISODateTimeFormat.dateTimeNoMillis().withZoneUTC().print(System.currentTimeMillis()));
        // Publishing is network work, so it runs off the main thread on the service captured
        // above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                service.publish(topic, message);
            }
        }).start();
    }

    @OnClick(R.id.btn_back)
    void goBack() {
        // Finishing leads to onDestroy, which stops the ticker and the chat.
        finish();
    }

    @OnClick(R.id.btn_barrage)
    void showBarrage() {
        // The show and hide barrage buttons swap, so only the one that applies is visible.
        mDanmakuView.show();
        mBtnBarrage.setVisibility(View.GONE);
        mBtnDisableBarrage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_hide_barrage)
    void hideBarrage() {
        mDanmakuView.hide();
        mBtnDisableBarrage.setVisibility(View.GONE);
        mBtnBarrage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_playback)
    void play() {
        // Both buttons act on whichever player mIsYouTube selects, and swap so only one is
        // visible.
        if (mIsYouTube) {
            youtube_view.play();
        } else {
            mVideoView.start();
        }
        mBtnPlayback.setVisibility(View.GONE);
        mBtnPause.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_pause)
    void pause() {
        if (mIsYouTube) {
            youtube_view.pause();
        } else {
            mVideoView.pause();
        }
        mBtnPause.setVisibility(View.GONE);
        mBtnPlayback.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the chat input over the video.
     */
    @OnClick(R.id.btn_keyboard)
    void showKeyboard() {
        ((View) mCommentTextView.getParent()).setVisibility(View.VISIBLE);
        // The input needs focus before the soft keyboard is asked for; getSystemService may give
        // null.
        mCommentTextView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(mCommentTextView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Full screen: landscape, the video alone.
     */
    @OnClick(R.id.btn_maximize)
    void maximize() {
        // Sensor landscape allows either landscape direction; the full-screen flag hides the
        // status bar and the info pages are hidden so the video fills the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInfoContainer.setVisibility(View.GONE);
        mBtnMaximize.setVisibility(View.GONE);
        mBtnMinimize.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_minimize)
    void minimize() {
        // Unspecified hands the orientation back to the system's default.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInfoContainer.setVisibility(View.VISIBLE);
        mBtnMinimize.setVisibility(View.GONE);
        mBtnMaximize.setVisibility(View.VISIBLE);
    }

    /**
     * Adds or removes the favorite on the server; the check follows once it has.
     */
    @OnClick(R.id.btn_favorite)
    void updateFavoriteState(final CheckedTextView view) {
        // The current check state picks the call: checked removes, unchecked adds.
        Availability.lookupNetwork(mContext, mProgressView, new Availability.Callback() {
            @Override
            public void available() {
                Member member = LoginManager.getMember(mContext);
                HappyTVService service = HappyTVService.newInstance();
                Call<HappyTVResponse> call = view.isChecked()
                        ? service.removeFavorite(member.getMemberToken(), member.getId(), mChannelId)
                        : service.addFavorite(member.getMemberToken(), member.getId(), mChannelId);
                call.enqueue(new HappyTVService.ServiceCallback(mContext, new HappyTVService.ServiceResponse() {
                    @Override
                    public void onError(int code, String message) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        DialogHelper.toastMessage(mContext, message);
                        IntentBuilder.requestLoginIfNeeded(mContext, code);
                    }

                    @Override
                    public void onSuccess(HappyTVResponse response) {
                        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
                        // The check flips only on success, so a failed call leaves it as it was.
                        view.toggle();
                    }
                }));
            }
        });
    }

    /**
     * Subscribing is the app's way to watch without ads.
     */
    @OnClick(R.id.btn_remove_ad)
    void removeAd() {
        // The subscription screen is opened on top; this screen stays open.
        startActivity(RechargeActivity.buildSubscriptionIntent(mContext));
    }

    /**
     * Sends the chat input as a chat message, with the same checks as the chat page.
     */
    @OnClick(R.id.btn_comment)
    void sendComment() {
        // The keyboard is hidden before the checks, so a rejected message leaves the input open
        // without the keyboard.
        Utils.hideSoftInput(mCommentTextView);
        String text = mCommentTextView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            DialogHelper.toastMessage(mContext, R.string.alert_empty_message);
            return;
        }
        // A text containing a word from LimitWords is refused and kept in the input.
        if (LimitWords.find(text)) {
            DialogHelper.toastMessage(mContext, R.string.warning_limit_words_found);
            return;
        }
        // The input is cleared and closed before publishing, even when publish then sends nothing
        // because no chat is connected.
        mCommentTextView.setText("");
        ((View) mCommentTextView.getParent()).setVisibility(View.GONE);
        publish(text);
    }
}
