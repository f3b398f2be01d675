/*
 * Plays one remote audio clip at a time and drives a play/pause icon for it. toggle pauses a
 * playing clip, or else resumes a started one or starts a new one through play, with the started
 * flag recording which. When the clip ends, onCompletion calls the stored listener.
 */
package com.kd8341.courier.component;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.kd8341.courier.R;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    private final String tag;
    private MediaPlayer player;
    private OnPlayListener listener;
    boolean started;

    public AudioPlayer() {
        tag = "AudioPlayer";
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
    }

    /**
     * Returns the clip length in milliseconds, or 0 when any step throws, since errors are
     * swallowed.
     */
    public int play(String audio_url, OnPlayListener listener) {
        this.listener = listener;
        // Reset puts the player back to idle so a new data source can be set after earlier
        // playback.
        player.reset();
        int duration = 0;

        try {
            player.setDataSource(audio_url);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            player.start();

            duration = player.getDuration();
        } catch (Exception ex) {
        }

        return duration;
    }

    public void pause() {
        player.pause();
    }

    public void toggle(ImageView img, String url) {

        if(this.isPlaying()) {
            img.setImageResource(R.drawable.audio_play);

            this.pause();
        } else {
            // Resume continues a paused clip; otherwise play starts the url, and a zero duration
            // means it failed, so the icon and flag stay as they were.
            if(this.started)
                this.resume();
            else if(this.play(url, new PlayCompletionListener(this, img)) == 0)
                return;

            this.started = true;
            img.setImageResource(R.drawable.audio_pause);
        }
    }

    public void resume() {
        player.start();
    }

    /** Frees the player; its screen calls this when destroyed. */
    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return this.player != null ? this.player.isPlaying() : false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.listener != null)
            this.listener.onPlayComplete();
    }

    public interface OnPlayListener {
        void onPlayComplete();
    }
}
