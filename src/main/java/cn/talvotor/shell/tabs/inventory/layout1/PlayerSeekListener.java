/*
 * Links the seek bar to the adapter's player. User drags seek the track, and touching the bar
 * stops progress updates by removing message 1.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.SeekBar;

class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VoiceAdapter adapter;

    PlayerSeekListener(VoiceAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if ((this.adapter.player.getDuration() > 0 ? 1 : 0) != 0) {
            if (fromUser) {
                // Progress is a percentage: with a 200000 ms duration, progress 25 seeks to 50000
                // ms.
                this.adapter.player.seekTo((this.adapter.player.getDuration() * progress) / 100);
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.adapter.progressHandler.removeMessages(1);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
