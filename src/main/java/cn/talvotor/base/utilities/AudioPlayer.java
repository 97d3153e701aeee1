/*
 * Plays audio from a path through one lazily created MediaPlayer that all calls share. play resets
 * that player and prepares it asynchronously; the listener classes then start playback once it is
 * prepared and stop it on completion.
 */
package cn.talvotor.base.utilities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
	
	private static MediaPlayer player;
	
	public static void stop(){
		MediaPlayer mediaPlayer = getPlayer();
		 if(mediaPlayer != null){
			 mediaPlayer.stop();
		 }
	}
	
	/**
	 * Any IOException from setDataSource reaches the caller before preparation starts.
	 */
	public static void play(String path) throws IOException{
		    MediaPlayer mediaPlayer = getPlayer();
	        mediaPlayer.reset();
	        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	        mediaPlayer.setDataSource(path);
	        mediaPlayer.prepareAsync();
	        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
	        mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener());
	        mediaPlayer.setOnErrorListener(new PlaybackErrorListener());
    }
	
	private static MediaPlayer getPlayer(){
		if(player == null){
			player = new MediaPlayer();
		}
		return player;
	}
}
