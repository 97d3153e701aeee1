package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

class CompletionListener implements MediaPlayer.OnCompletionListener {

	final ReceiveAdapter host;

	CompletionListener(ReceiveAdapter receiveAdapter) {
		host = receiveAdapter;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		host.prepared = false;
		// Removing the pending message 1 ends the ProgressHandler loop, so it cannot overwrite the
		// zeroed views.
		host.progressHandler.removeMessages(1);
		if (host.currentTimeView != null) {
			host.currentTimeView.setText(AppUtils.formatDuration(host.context, 0));
		}
		host.currentPosition = 0;
		host.durationView.setText(AppUtils.formatDuration(host.context, 0));
		host.seekBar.setProgress(0);
		host.playButton.setBackgroundResource(R.drawable.uc_play);
	}

}
