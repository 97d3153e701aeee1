/*
 * Returning false marks the error unhandled, so MediaPlayer then calls the completion listener.
 */
package cn.talvotor.base.utilities;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener{
	@Override
	public boolean onError(MediaPlayer paramMediaPlayer,
			int paramInt1, int paramInt2) {
		return false;
	}
}
