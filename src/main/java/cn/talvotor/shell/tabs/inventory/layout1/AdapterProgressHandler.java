package cn.talvotor.shell.tabs.inventory.layout1;

import android.os.Handler;
import android.os.Message;

import cn.talvotor.base.utilities.AppUtils;

class AdapterProgressHandler extends Handler {

    final VoiceAdapter host;

    AdapterProgressHandler(VoiceAdapter voiceAdapter) {
        host = voiceAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            long length = host.player.getDuration(); // 音频总时长
            long pos = host.player.getCurrentPosition(); // 播放的当前毫秒
            // A zero duration ends the loop, because no further message is posted.
            if (length != 0) {
                host.currentTimeView.setText(AppUtils.formatDuration(host.context, pos / 1000));
                // Played percentage, e.g. 30,000 ms of 120,000 ms gives 25; multiplying before
                // dividing keeps integer division from truncating to 0.
                host.progress = (int) ((pos * 100) / length);
                host.seekBar.setProgress((int) ((pos * 100) / length));
                host.progressHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

}
