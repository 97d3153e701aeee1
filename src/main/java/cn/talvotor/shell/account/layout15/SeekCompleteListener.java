/*
 * After a seek, clears any queued message 1 and sends a new one at once, so only one is queued;
 * the play button gets the play image.
 */
package cn.talvotor.shell.account.layout15;

import android.media.MediaPlayer;

import cn.talvotor.shell.unicomcenter.R;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final AccountRecordAdapter panel;

    SeekCompleteListener(AccountRecordAdapter adapter) {
        panel = adapter;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaplayer) {
        panel.handler.removeMessages(1);
        panel.handler.sendEmptyMessage(1);
        panel.playButton.setBackgroundResource(R.drawable.uc_play);
    }
}
