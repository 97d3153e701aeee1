/*
 * Reacts to a status picked in the create form. It unchecks every status and then checks only the
 * chosen one. It stores that status's id on the fragment and shows its name in saleStatusText.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class CreateStatusItemListener implements SeatSelectListener {
	final SaleOpportunityLayout1CreateFragment fragment;

	CreateStatusItemListener(SaleOpportunityLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSeatSelected(int position) {
		for (int x = 0; x < fragment.saleStatusList.size(); x++) {
			fragment.saleStatusList.get(x).setCheck(false);
		}
		// The position must index saleStatusList, or get throws.
		fragment.saleStatusList.get(position).setCheck(true);
		fragment.saleStatusId = fragment.saleStatusList.get(position).getId();
		// A seven-character name shows as its first six characters plus 。。。; six or fewer show
		// unchanged.
		if (fragment.saleStatusList.get(position).getName().length() > 6) {
			fragment.saleStatusText.setText(fragment.saleStatusList.get(position).getName()
					.subSequence(0, 6) + "。。。");
		} else {
			fragment.saleStatusText.setText(fragment.saleStatusList.get(position).getName());
		}
	}
}
