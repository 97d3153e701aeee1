package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.LinearLayout;

import cn.talvotor.base.utilities.PlayResultCallback;
import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.base.vo.nh.PlayVo;

class PlayInfoCallback implements PlayResultCallback {

	final PlayClickListener host;
	private final CallInfor infor;
	private final int position;
	private final LinearLayout detailLayout;

	PlayInfoCallback(PlayClickListener playClickListener, CallInfor infor, int position, LinearLayout detailLayout) {
		host = playClickListener;
		this.infor = infor;
		this.position = position;
		this.detailLayout = detailLayout;
	}

	@Override
	public void onFinished() {
		// onFinished plays using the position captured at click time and caches nothing.
		host.host.playButton.setEnabled(true);
		host.host.playRecord(infor,position);
	}

	@Override
	public void onPlayResult(PlayVo playInfo) {
		host.host.playButton.setEnabled(true);
		// The position is read from the detail layout's tag rather than the captured one, so the
		// tag must hold an Integer.
		int _position = (Integer) detailLayout.getTag();
		String id = infor.getPLATFORM() + ":" + infor.getUQID();
		host.host.playInfos.put(id, playInfo);
		host.host.playRecord(infor,_position);
	}
}
