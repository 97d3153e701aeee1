package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.base.vo.nh.PlayVo;

class PreparedListener implements MediaPlayer.OnPreparedListener {

	final ReceiveAdapter host;
	private final CallInfor infor;

	PreparedListener(ReceiveAdapter receiveAdapter, CallInfor infor) {
		host = receiveAdapter;
		this.infor = infor;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		String id = infor.getPLATFORM() + ":" + infor.getUQID();
		if (!TextUtils.isEmpty(infor.getPLATFORM())
				&& !TextUtils.isEmpty(infor.getUQID())
				&& host.autoPlay) {
			PlayVo p = (PlayVo) host.playInfos.get(id);
			// prepared is set only when the cached play info has a non-empty description, but
			// playback starts either way.
			if (!TextUtils.isEmpty(p.getDesc()))
				host.prepared = true;
			host.startPlayback();
			host.seekBar.setProgress(0);
		}
	}

}
