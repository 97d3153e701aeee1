/*
 * When playback finishes, clears the adapter's playing flag and stops progress updates by removing
 * message 1 from its handler. It also zeroes the progress, time labels and seek bar, and restores
 * the play icon on the current button. Each view is skipped when the adapter's field for it is
 * null.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceAdapter adapter;

    PlayCompletionListener(VoiceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.adapter.playing = false;
        this.adapter.progressHandler.removeMessages(1);
        if (this.adapter.currentTimeView != null) {
            this.adapter.currentTimeView.setText(AppUtils.formatDuration(this.adapter.context, 0L));
        }
        this.adapter.progress = 0;
        if (this.adapter.totalTimeView != null) {
            this.adapter.totalTimeView.setText(AppUtils.formatDuration(this.adapter.context, 0L));
        }
        if (this.adapter.seekBar != null) {
            this.adapter.seekBar.setProgress(0);
        }
        if (this.adapter.playButton != null) {
            this.adapter.playButton.setBackgroundResource(R.drawable.uc_play);
        }
    }
}
