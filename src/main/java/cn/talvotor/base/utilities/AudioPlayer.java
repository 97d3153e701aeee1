package cn.talvotor.base.utilities;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
	
	private static MediaPlayer player;
	
	public static void stop(){
		MediaPlayer localPlayer = getPlayer();
		 if(localPlayer != null){
			 localPlayer.stop();
		 }
	}
	
	public static void play(String path) throws IOException{
		    MediaPlayer localMediaPlayer = getPlayer();
	        localMediaPlayer.reset();
	        localMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	        localMediaPlayer.setDataSource(path);
	        localMediaPlayer.prepareAsync();
	        localMediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
	        localMediaPlayer.setOnPreparedListener(new PlaybackPreparedListener());
	        localMediaPlayer.setOnErrorListener(new PlaybackErrorListener());
    }
	
	private static MediaPlayer getPlayer(){
		if(player == null){
			player = new MediaPlayer();
		}
		return player;
	}
}
