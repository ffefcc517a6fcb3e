package com.zalmenia.happtvlive.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zalmenia.happtvlive.model.Program;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the programmes' audio one after another with a single MediaPlayer. A programme whose
 * audio cannot be played is skipped, and playback stops after the last one.
 */
public class MusicPlayer {

    public interface OnPlayNextListener {
        /**
         * Called when playback moves on to the next programme.
         */
        void onNext(Program program);
    }

    private static List<Program> mPrograms = new ArrayList<>();
    private static MediaPlayer mMediaPlayer;
    private static OnPlayNextListener mListener;
    private static Context mContext;
    private static int mIndex;

    public static void setPrograms(List<Program> programs) {
        mPrograms = programs != null ? new ArrayList<>(programs) : new ArrayList<Program>();
    }

    /**
     * Stops what is playing and starts again from the first programme.
     */
    public static void play(Context context, OnPlayNextListener listener) {
        release();
        mContext = context.getApplicationContext();
        mListener = listener;
        mIndex = 0;
        prepare();
    }

    /**
     * Stops and frees the player. Safe to call when nothing plays, and more than once.
     */
    public static void release() {
        mListener = null;
        releasePlayer();
        mContext = null;
    }

    private static void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Prepares the programme at mIndex; it starts once prepared and moves on when it completes or
     * fails.
     */
    private static void prepare() {
        if (mContext == null || mIndex >= mPrograms.size()) {
            release();
            return;
        }
        Program program = mPrograms.get(mIndex);
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp == mMediaPlayer) {
                        mp.start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == mMediaPlayer) {
                        next();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.d("MusicPlayer error " + what + "/" + extra);
                    if (mp == mMediaPlayer) {
                        next();
                    }
                    return true;
                }
            });
            player.setDataSource(mContext, Uri.parse(program.getPath()));
            player.prepareAsync();
        } catch (Exception e) {
            // A missing or unreadable address skips the programme.
            Logger.d("MusicPlayer cannot play " + program.getPath() + ": " + e);
            next();
        }
    }

    private static void next() {
        releasePlayer();
        mIndex++;
        if (mIndex < mPrograms.size() && mListener != null) {
            mListener.onNext(mPrograms.get(mIndex));
        }
        prepare();
    }
}
