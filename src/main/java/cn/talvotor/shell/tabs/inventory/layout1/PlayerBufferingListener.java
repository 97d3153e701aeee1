package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;

class PlayerBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final ReceiveAdapter host;

	PlayerBufferingListener(ReceiveAdapter receiveAdapter) {
		host = receiveAdapter;
	}

	/**
	 * The buffering percent is ignored; the seek bar shows only the playback position.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

}
