/*
 * Accepts buffering percentage updates from the record adapter's MediaPlayer and does nothing with
 * them; the adapter is only stored.
 */
package cn.talvotor.shell.account.layout15;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final AccountRecordAdapter panel;

    BufferingUpdateListener(AccountRecordAdapter adapter) {
        panel = adapter;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaplayer, int i) {
    }
}
