package cn.talvotor.shell.tabs.inventory.layout1;

import android.os.Handler;
import android.os.Message;

import cn.talvotor.base.utilities.AppUtils;

class ProgressHandler extends Handler {

	final ReceiveAdapter host;

	ProgressHandler(ReceiveAdapter receiveAdapter) {
		host = receiveAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			long length = host.player.getDuration();
			long pos = host.player.getCurrentPosition(); // 播放的当前毫秒
			if (length != 0) {
				host.currentTimeView.setText(AppUtils.formatDuration(host.context,pos/1000));
				// currentPosition receives the played percentage, not milliseconds, e.g. 45,000 of
				// 90,000 ms gives 50.
				host.currentPosition = (int) ((pos * 100) / length);
				host.seekBar.setProgress((int) ((pos * 100) / length));
				host.progressHandler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}

}
