/*
 * Stops the shared AudioPlayer once playback reaches its end.
 */
package cn.talvotor.base.utilities;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	@Override
	public void onCompletion(MediaPlayer paramMediaPlayer) {
		AudioPlayer.stop();
	}
}
