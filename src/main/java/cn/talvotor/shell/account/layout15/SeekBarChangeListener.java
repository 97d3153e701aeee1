/*
 * Turns user drags on the progress bar into player seeks, and stops progress updates while the
 * thumb is held.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AccountRecordAdapter panel;

    SeekBarChangeListener(AccountRecordAdapter adapter) {
        panel = adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if (panel.player.getDuration() > 0 && flag) {
            // Progress is a percentage of the duration: a 200000 ms track at 25 seeks to 50000 ms.
            int j = (panel.player.getDuration() * i) / 100;
            panel.player.seekTo(j);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        panel.handler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
