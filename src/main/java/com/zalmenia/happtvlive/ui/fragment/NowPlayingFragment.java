/*
 * Shows a channel's name and the name, author and album of the program now playing, and drives
 * playback of the program list through the static MusicPlayer. newInstance stores the channel and
 * a copy of the list as arguments, onCreate reads them back, and onViewCreated fills the views
 * from the first program, hands the list to MusicPlayer and starts it. MusicPlayer's next-program
 * callback rewrites the same three program fields. Playback is released both from the close button
 * and when the fragment detaches.
 */
package com.zalmenia.happtvlive.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.Program;
import com.zalmenia.happtvlive.util.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放清單
 */
public class NowPlayingFragment extends BaseFragment {
    /**
     * close() looks the fragment up by this tag and pops the back stack only when it is found, so
     * the fragment must be added under this tag.
     */
    public static final String TAG = "NowPlayingFragment";
    private static final String CHANNEL = "channel";
    private static final String PROGRAM = "program";
    private Block mChannel;
    private List<Program> mPrograms;
    @BindView(R.id.title_text)
    TextView mTitleTextView;
    @BindView(R.id.name_text)
    TextView mNameTextView;
    @BindView(R.id.author_text)
    TextView mAuthorTextView;
    @BindView(R.id.album_text)
    TextView mAlbumTextView;

    /**
     * programs must not be null, since it is copied into an ArrayList, the type
     * putParcelableArrayList requires.
     */
    public static NowPlayingFragment newInstance(Block channel, List<Program> programs) {
        NowPlayingFragment fragment = new NowPlayingFragment();
        Bundle args = new Bundle();
        args.putParcelable(CHANNEL, channel);
        args.putParcelableArrayList(PROGRAM, new ArrayList<>(programs));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; getArguments() is used without a null
        // check.
        if (getArguments().containsKey(CHANNEL)) {
            mChannel = getArguments().getParcelable(CHANNEL);
        }
        if (getArguments().containsKey(PROGRAM)) {
            mPrograms = getArguments().getParcelableArrayList(PROGRAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_now_playing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mChannel != null) {
            mTitleTextView.setText(mChannel.getName());
        }
        // With a null or empty list the program fields stay as in the layout and nothing is
        // played.
        if (mPrograms != null && mPrograms.size() > 0) {
            // The first program is shown before play starts, so the fields are filled even before
            // the first next-program callback.
            Program program = mPrograms.get(0);
            mNameTextView.setText(program.getName());
            mAuthorTextView.setText(program.getAuthor());
            mAlbumTextView.setText(program.getAlbum());

            MusicPlayer.setPrograms(mPrograms);
            // The callback writes directly to this fragment's views whenever MusicPlayer moves to
            // another program.
            MusicPlayer.play(getContext(), new MusicPlayer.OnPlayNextListener() {
                @Override
                public void onNext(Program program) {
                    mNameTextView.setText(program.getName());
                    mAuthorTextView.setText(program.getAuthor());
                    mAlbumTextView.setText(program.getAlbum());
                }
            });
        }
    }

    @OnClick(R.id.btn_close)
    void close() {
        // Playback is released before the back-stack entry that added the fragment is popped.
        MusicPlayer.release();

        // popBackStack removes the topmost back-stack entry, not a specific one.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDetach() {
        // Released here as well, so playback stops even when the fragment leaves without the close
        // button.
        MusicPlayer.release();
        super.onDetach();
    }
}
