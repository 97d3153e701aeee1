/*
 * Applies a year picked in the year dialog. If the year is not after currentYear, it becomes the
 * only checked entry, the range becomes that whole year and recharge data is reloaded; otherwise a
 * toast is shown.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.widget.Toast;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.views.SeatSelectListener;

class YearSelectListener implements SeatSelectListener {
	final Billing_CenterLayout1Fragment fragment;
	
	YearSelectListener(Billing_CenterLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSeatSelected(int index) {
		if(Integer.valueOf(((AppsPopupBean)fragment.yearList.get(index)).getId()) <= fragment.currentYear) {
			for(int i = 0; i < fragment.yearList.size(); i++) {
				((AppsPopupBean)fragment.yearList.get(i)).setCheck(false);
			}
			((AppsPopupBean)fragment.yearList.get(index)).setCheck(true);
			fragment.startTime = ((AppsPopupBean)fragment.yearList.get(index)).getId() + "-" + "01" + "-" + "01";
			fragment.endTime = ((AppsPopupBean)fragment.yearList.get(index)).getId() + "-" + "12" + "-" + "31";
			// Id "1" reloads center recharge and any other id reloads package recharge; onClick
			// opens this dialog only when the id is neither "0" nor "2".
			if(fragment.selectedId.equals("1")) {
				fragment.requestRecharge();
			} else {
				fragment.requestPackageRecharge();
			}
		} else {
			Toast.makeText(fragment.getActivity(), "筛选时间不能超过当前年份", Toast.LENGTH_SHORT).show();
		}
	}

}
