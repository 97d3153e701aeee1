/*
 * After a seek finishes, restarts the adapter's progress updates by replacing any pending message
 * 1 with an immediate one. If the player is not playing, it also shows the play icon on the row's
 * button.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;

import cn.talvotor.shell.unicomcenter.R;

class SeekCompleteListener2 implements MediaPlayer.OnSeekCompleteListener {
    final VoiceAdapter adapter;
    private final PlaybackViewHolder viewHolder;

    SeekCompleteListener2(VoiceAdapter adapter, PlaybackViewHolder viewHolder) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }


    public void onSeekComplete(MediaPlayer mediaPlayer) {
        this.adapter.progressHandler.removeMessages(1);
        this.adapter.progressHandler.sendEmptyMessage(1);
        if (!mediaPlayer.isPlaying()) {
            this.viewHolder.playButton.setBackgroundResource(R.drawable.uc_play);
        }
    }
}
