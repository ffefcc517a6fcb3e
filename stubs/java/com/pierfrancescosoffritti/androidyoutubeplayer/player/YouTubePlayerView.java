// Stand-in for the android-youtube-player view: keeps the video id and play state it is given; with no YouTube here, it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    private String mVideoId;
    private boolean mPlaying;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the video to play, paused until play() is called.
     */
    public void loadVideo(String videoId) {
        mVideoId = videoId;
        mPlaying = false;
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }
}
