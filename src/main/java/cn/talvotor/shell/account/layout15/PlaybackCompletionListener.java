/*
 * When the shared player finishes, stops progress messages and resets the row views the adapter
 * currently points to: position text, " / " duration text, progress bar and play icon.
 */
package cn.talvotor.shell.account.layout15;

import android.media.MediaPlayer;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AccountRecordAdapter panel;

    PlaybackCompletionListener(AccountRecordAdapter adapter) {
        panel = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        // Unprepared sends the next play tap through togglePlayback again.
        panel.prepared = false;
        panel.handler.removeMessages(1);
        if (panel.positionText != null)
            panel.positionText.setText(AppUtils.formatDuration(panel.context, 0L));
        panel.playProgress = 0;
        panel.durationText.setText((new StringBuilder(" / ")).append(AppUtils.formatDuration(panel.context, 0L)).toString());
        panel.progressBar.setProgress(0);
        panel.playButton.setBackgroundResource(R.drawable.uc_play);
    }
}
