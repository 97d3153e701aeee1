/*
 * Drives playback progress: each message 1 reads the adapter's MediaPlayer, updates the adapter's
 * position text and seek bar, then reposts itself one second later.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Handler;
import android.os.Message;

import cn.talvotor.base.utilities.AppUtils;

class PlayerHandler extends Handler{
	final AccountRecordAdapter own;
	
	PlayerHandler(AccountRecordAdapter adapter)
	{
		own = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what)
		{
		case 1:
			// Refresh the position text and seek bar, then poll again in a second
			long total = own.player.getDuration();
			long position = own.player.getCurrentPosition();
			// A zero duration updates nothing and ends the loop.
			if(total != 0)
			{
				own.positionText.setText(AppUtils.formatDuration(own.context,position/1000));
				// For example, 30000 of 120000 ms gives 30000*100/120000 = 25.
				own.playProgress = (int)(position*100/total);
				own.progressBar.setProgress((int)(position*100/total));
				own.handler.sendEmptyMessageDelayed(1, 1000);
			}
			break;
		}
	}
}
