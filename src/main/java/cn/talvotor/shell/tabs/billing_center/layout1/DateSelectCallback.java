/*
 * Checks a month picked in the date dialog against the year and month recorded when the dialog
 * opened. If it is not later, it sets the fragment's range to that whole month and reloads
 * consumption data.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.widget.Toast;

import cn.talvotor.base.TimeSelectListener;

class DateSelectCallback implements TimeSelectListener {
	final Billing_CenterLayout1Fragment fragment;
	private final int year;
	private final int month;
	
	DateSelectCallback(Billing_CenterLayout1Fragment fragment, int year, int month) {
		this.fragment = fragment;
		this.year = year;
		this.month = month;
	}

	@Override
	public void onTimeSelected(String yearSelectedId, String selectedId) {
		// A later year is refused first, then a later month in the same year; any earlier month
		// passes.
		if(Integer.valueOf(yearSelectedId) > year) {
			Toast.makeText(fragment.getActivity(), "您选择的时间超过当前年时间", Toast.LENGTH_SHORT).show();
		} else if(Integer.valueOf(yearSelectedId) == year && Integer.valueOf(selectedId) > month) {
			Toast.makeText(fragment.getActivity(), "您选择的时间超过当前时间", Toast.LENGTH_SHORT).show();
		} else {
			fragment.startTime = yearSelectedId + "-" + selectedId + "-" + "01";
			fragment.endTime = fragment.getMonthEndDate(Integer.valueOf(yearSelectedId), Integer.valueOf(selectedId));
			// Any id other than "0" reloads package consumption, since onClick opens this picker
			// only for "0" and "2".
			if(fragment.selectedId.equals("0")) {
				fragment.requestConsumption();
			} else {
				fragment.requestPackageConsumption();
			}
		}
	}

}
