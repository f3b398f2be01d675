/*
 * When playback ends, resets the icon to the play drawable and clears the player's started flag,
 * so the next toggle calls play again rather than resume.
 */
package com.kd8341.courier.component;

import android.widget.ImageView;

import com.kd8341.courier.R;

class PlayCompletionListener implements AudioPlayer.OnPlayListener {

    final AudioPlayer player;
    final ImageView view;

    PlayCompletionListener(AudioPlayer player, ImageView view) {
        this.player = player;
        this.view = view;
    }

    @Override
    public void onPlayComplete() {
        this.view.setImageResource(R.drawable.audio_play);
        this.player.started = false;
    }
}
