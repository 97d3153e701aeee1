package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;

import cn.talvotor.shell.unicomcenter.R;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	final ReceiveAdapter host;

	SeekCompleteListener(ReceiveAdapter receiveAdapter) {
		host = receiveAdapter;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Removing first leaves a single pending refresh instead of two loops running side by
		// side.
		host.progressHandler.removeMessages(1);
		host.progressHandler.sendEmptyMessage(1);
		if (!mp.isPlaying()) {
			host.playButton.setBackgroundResource(R.drawable.uc_play);
		}
	}

}
