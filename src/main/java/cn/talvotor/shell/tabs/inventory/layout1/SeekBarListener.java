package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ReceiveAdapter host;

	SeekBarListener(ReceiveAdapter receiveAdapter) {
		host = receiveAdapter;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
		if (host.player.getDuration() > 0) {
			if (fromUser) {
				// Progress is treated as a percent, e.g. 40 on a 200,000 ms track seeks to 80,000
				// ms. Updates with fromUser false, such as the progress loop's own setProgress
				// calls, do not seek.
				host.player.seekTo(progress * host.player.getDuration() / 100);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// SeekCompleteListener posts message 1 again once a seek ends.
		host.progressHandler.removeMessages(1);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
