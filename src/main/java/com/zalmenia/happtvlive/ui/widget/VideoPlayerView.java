package com.zalmenia.happtvlive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video player's surface: a VideoView that VideoPlayerActivity drives with its own play,
 * pause, seek bar and time controls.
 */
public class VideoPlayerView extends VideoView {

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
