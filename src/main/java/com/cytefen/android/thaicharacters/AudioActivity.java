package com.cytefen.android.thaicharacters;

import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the game and learning activities: plays the sounds kept in res/raw, one at a time.
 */
public abstract class AudioActivity extends FragmentActivity {

    /**
     * When true, a sound started by playRawAudioFromFileName(String) plays in a loop.
     */
    protected boolean mLoopPlay = false;

    private MediaPlayer mMediaPlayer;

    /**
     * Plays res/raw/fileName, looping when mLoopPlay is set.
     */
    public void playRawAudioFromFileName(String fileName) {
        playRawAudioFromFileName(fileName, mLoopPlay);
    }

    /**
     * Stops the sound that is playing, then plays res/raw/fileName, looping as told.
     */
    public void playRawAudioFromFileName(String fileName, boolean loop) {
        releasePlayer();
        // No sound before the first question has loaded.
        int resId = fileName == null ? 0 : getResources().getIdentifier(fileName, "raw", getPackageName());
        if (resId == 0) {
            return;
        }
        mMediaPlayer = MediaPlayer.create(this, resId);
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(loop);
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
