package cn.talvotor.shell.tabs.inventory.layout1;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.shell.unicomcenter.R;

class PlayClickListener implements View.OnClickListener {

	final ReceiveAdapter host;
	private final CallInfor infor;
	private final int position;
	private final LinearLayout detailLayout;

	PlayClickListener(ReceiveAdapter receiveAdapter, CallInfor infor, int position,
					  LinearLayout detailLayout) {
		host = receiveAdapter;
		this.infor = infor;
		this.position = position;
		this.detailLayout = detailLayout;
	}

	@Override
	public void onClick(View v) {
		Log.i("gdc", "myplayBT click");

		// The button stays disabled until the play info request returns or the cached entry is
		// used; a record without platform or id enables it again at once.
		host.playButton.setEnabled(false);

		if (TextUtils.isEmpty(infor.getPLATFORM()) || TextUtils.isEmpty(infor.getUQID())) {
			Toast.makeText(host.context, host.context.getResources().getString(R.string.play_is_erro),
					Toast.LENGTH_SHORT).show();
			host.playButton.setEnabled(true);
			return;
		}

		// This key shape is shared with PlayInfoCallback and PreparedListener, e.g. platform "A"
		// and id "7" give "A:7".
		String id = infor.getPLATFORM() + ":" + infor.getUQID();

		// On a cache miss the button stays disabled until PlayInfoCallback enables it again when
		// the request ends.
		if (host.playInfos.get(id) == null) {
			host.httpRequester.requestListenBox(infor.getPLATFORM(), infor
					.getUQID(), new PlayInfoCallback(this,infor,position,detailLayout));
		} else {
			host.playButton.setEnabled(true);
			host.playRecord(infor, position);
		}

	}

}
