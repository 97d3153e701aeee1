package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

class ErrorListener implements MediaPlayer.OnErrorListener {

	final ReceiveAdapter host;
	private final int position;

	ErrorListener(ReceiveAdapter receiveAdapter, int position) {
		host = receiveAdapter;
		this.position = position;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.i("gdc2", "errro");
		// expandStates holds Boolean values keyed by row position.
		if((Boolean) host.expandStates.get(position)){
			Toast.makeText(host.context, host.context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
		}
		host.progressHandler.removeMessages(1);
		host.playButton.setVisibility(View.VISIBLE);
		host.playButton.setBackgroundResource(R.drawable.uc_play);

		host.prepared = false;
		host.seekBar.setProgress(0);
		host.durationView.setText(AppUtils.formatDuration(host.context, 0));
		host.currentPosition = 0;
		host.currentTimeView.setText(host.context.getResources()
				.getString(R.string.play_load));
		// Returning false tells MediaPlayer the error was not handled, so it also calls the
		// completion listener.
		return false;
	}

}
