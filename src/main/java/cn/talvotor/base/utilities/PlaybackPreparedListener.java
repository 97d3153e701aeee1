/*
 * Starts playback as soon as asynchronous preparation finishes.
 */
package cn.talvotor.base.utilities;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener{
	@Override
	public void onPrepared(MediaPlayer paramMediaPlayer) {
         paramMediaPlayer.start();
	}
}
