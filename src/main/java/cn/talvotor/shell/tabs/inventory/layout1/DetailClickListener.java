package cn.talvotor.shell.tabs.inventory.layout1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.talvotor.base.vo.nh.CallInfor;

class DetailClickListener implements View.OnClickListener {

	final ReceiveAdapter host;

	private final LinearLayout detailLayout;
	private final int position;
	private final PlayerViewHolder holder;
	private final CallInfor infor;
	private final RelativeLayout headerLayout;

	DetailClickListener(ReceiveAdapter receiveAdapter, LinearLayout detailLayout, int position, PlayerViewHolder holder, CallInfor infor, RelativeLayout headerLayout) {
		host = receiveAdapter;
		this.detailLayout = detailLayout;
		this.position = position;
		this.holder = holder;
		this.infor = infor;
		this.headerLayout = headerLayout;
	}

	@Override
	public void onClick(View v) {
		// GONE is checked before toggleDetail runs, because that call changes the visibility;
		// collapsing a row fires no callback.
		if (detailLayout.getVisibility() == View.GONE && host.playerListener != null) {
			host.playerListener.onExpand(position);
		}
		host.toggleDetail(holder.expandIcon, holder.accountTimeView, holder.durationView,
				holder.seekBar, position, holder.detailLayout, holder.playButton,
				holder.arrowIcon, holder.playTimeView, infor, headerLayout);
	}

}
