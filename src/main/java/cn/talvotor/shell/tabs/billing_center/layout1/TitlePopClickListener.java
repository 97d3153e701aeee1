/*
 * Handles a pick in the title dropdown: closes the popup, marks only the picked entry selected,
 * shows its title, stores its id in the fragment and reloads that category with a default range.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.vo.nh.CenterTitleInfo;

class TitlePopClickListener implements AdapterView.OnItemClickListener {
	final Billing_CenterLayout1Fragment fragment;
	private final AppsTitlePopView popView;
	
	TitlePopClickListener(Billing_CenterLayout1Fragment fragment, AppsTitlePopView popView) {
		this.fragment = fragment;
		this.popView = popView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popView.dismiss();
		// All flags are cleared first, so the picked entry is the only one left selected.
		for(int i = 0; i < fragment.titleList.size(); i++) {
			((CenterTitleInfo)fragment.titleList.get(i)).setIsSelect(false);
		}
		((CenterTitleInfo)fragment.titleList.get(position)).setIsSelect(true);
		fragment.titleText.setText(((CenterTitleInfo)fragment.titleList.get(position)).getTitle());
		fragment.selectedId = ((CenterTitleInfo)fragment.titleList.get(position)).getId();
		// Consumption ids "0" and "2" default to the current month from DateUtils2; recharge ids
		// use the whole of currentYear.
		if("0".equals(((CenterTitleInfo)fragment.titleList.get(position)).getId())) {
			fragment.startTime = DateUtils2.getFirstDayOfMonth();
			fragment.endTime = DateUtils2.getLastDayOfMonth();
			fragment.requestConsumption();
		} else if("1".equals(((CenterTitleInfo)fragment.titleList.get(position)).getId())) {
			fragment.startTime = fragment.currentYear + "-" + "01" + "-" + "01";
			fragment.endTime = fragment.currentYear + "-" + "12" + "-" + "31";
			fragment.requestRecharge();
		} else if("2".equals(((CenterTitleInfo)fragment.titleList.get(position)).getId())){
			fragment.startTime = DateUtils2.getFirstDayOfMonth();
			fragment.endTime = DateUtils2.getLastDayOfMonth();
			fragment.requestPackageConsumption();
		} else {
			fragment.startTime = fragment.currentYear + "-" + "01" + "-" + "01";
			fragment.endTime = fragment.currentYear + "-" + "12" + "-" + "31";
			fragment.requestPackageRecharge();
		}
	}

}
