/*
 * Connects VideoPlayerActivity's player views, danmaku overlay, playback controls, info tabs, ad
 * area and comment box to views found by id, and undoes that on unbind. The constructor looks up
 * every view, fills the activity's fields, and for eleven buttons keeps a private reference and
 * installs a listener that calls the matching activity method. unbind may run only once: it nulls
 * each activity field, then clears the eleven listeners through the kept references. A missing or
 * mistyped view stops construction with an exception, so the layout must hold every listed id.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.ui.widget.VideoPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import master.flame.danmaku.controller.IDanmakuView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    /**
     * Each private view field holds one clickable button, kept only so unbind can detach its
     * listener; all but the comment button are also stored in an activity field.
     */
    private View view2131296335;

    private View view2131296336;

    private View view2131296345;

    private View view2131296354;

    private View view2131296353;

    private View view2131296347;

    private View view2131296349;

    private View view2131296351;

    private View view2131296341;

    private View view2131296358;

    private View view2131296339;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must be set
        // before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.target = target;

        View view;
        // Lookups without a class return a plain View; those with a class also check the type and
        // throw, naming the quoted field, if it does not match.
        target.mContentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.youtube_view = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtube_view'", YouTubePlayerView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoPlayerView.class);
        // The danmaku view is cast to an interface, so whatever view the layout places under this
        // id must implement IDanmakuView.
        target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'mDanmakuView'", IDanmakuView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
        target.mTopControlContainer = Utils.findRequiredView(source, R.id.top_control_container, "field 'mTopControlContainer'");
        target.mControlContainer = Utils.findRequiredView(source, R.id.control_container, "field 'mControlContainer'");
        // The same button goes into the activity field, which unbind nulls, and into the private
        // reference, which unbind uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'goBack'");
        target.mBtnBack = view;
        view2131296335 = view;
        // The debouncing listener ignores clicks arriving before the next frame, so a rapid double
        // tap calls goBack once; every button below uses the same kind of listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_barrage, "field 'mBtnBarrage' and method 'showBarrage'");
        target.mBtnBarrage = view;
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBarrage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hide_barrage, "field 'mBtnDisableBarrage' and method 'hideBarrage'");
        target.mBtnDisableBarrage = view;
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideBarrage();
            }
        });
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeTextView'", TextView.class);
        // Play and pause are separate views with their own ids and handlers rather than one
        // toggle.
        view = Utils.findRequiredView(source, R.id.btn_playback, "field 'mBtnPlayback' and method 'play'");
        target.mBtnPlayback = view;
        view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause, "field 'mBtnPause' and method 'pause'");
        target.mBtnPause = view;
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pause();
            }
        });
        target.mSeekBarTimeline = Utils.findRequiredViewAsType(source, R.id.seekbar_timeline, "field 'mSeekBarTimeline'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'mBtnKeyboard' and method 'showKeyboard'");
        target.mBtnKeyboard = view;
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showKeyboard();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_maximize, "field 'mBtnMaximize' and method 'maximize'");
        target.mBtnMaximize = view;
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.maximize();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_minimize, "field 'mBtnMinimize' and method 'minimize'");
        target.mBtnMinimize = view;
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minimize();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'mBtnFavorite' and method 'updateFavoriteState'");
        // castView checks the already found view against CheckedTextView for the activity field;
        // the private reference keeps the untyped View for unbinding.
        target.mBtnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'mBtnFavorite'", CheckedTextView.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view so updateFavoriteState receives a
                // CheckedTextView; a mismatch throws, naming doClick's first parameter and
                // updateFavoriteState's first argument.
                target.updateFavoriteState(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "updateFavoriteState", 0));
            }
        });
        target.mInfoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'mInfoContainer'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        // Only a ViewGroup type is required here, so any layout container under this id passes the
        // check.
        target.mAdUiContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdUiContainer'", ViewGroup.class);
        target.mCommentTextView = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentTextView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_remove_ad, "field 'mBtnRemoveAd' and method 'removeAd'");
        target.mBtnRemoveAd = view;
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeAd();
            }
        });
        // Only a listener is bound for this button; no activity field receives it, so unbind
        // clears its listener but no field.
        view = Utils.findRequiredView(source, R.id.btn_comment, "method 'sendComment'");
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // A second unbind fails here instead of reaching the already nulled button references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the rest makes any later unbind hit the guard above.
        this.target = null;

        // After these assignments the activity's view fields read null, so its code must not touch
        // them once unbound.
        target.mContentContainer = null;
        target.mVideoContainer = null;
        target.youtube_view = null;
        target.mVideoView = null;
        target.mDanmakuView = null;
        target.mTitleTextView = null;
        target.mTopControlContainer = null;
        target.mControlContainer = null;
        target.mBtnBack = null;
        target.mBtnBarrage = null;
        target.mBtnDisableBarrage = null;
        target.mTimeTextView = null;
        target.mBtnPlayback = null;
        target.mBtnPause = null;
        target.mSeekBarTimeline = null;
        target.mBtnKeyboard = null;
        target.mBtnMaximize = null;
        target.mBtnMinimize = null;
        target.mBtnFavorite = null;
        target.mInfoContainer = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mProgressView = null;
        target.mAdUiContainer = null;
        target.mCommentTextView = null;
        target.mBtnRemoveAd = null;

        // Each anonymous listener captures the activity; removing it from its button drops that
        // reference before the private field is cleared.
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
    }
}
