/*
 * Reacts to a stage picked in the create form. It unchecks every stage and then checks only the
 * chosen one. It records that stage's id on the fragment and shows its name in saleStageText.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class CreateStageItemListener implements SeatSelectListener {
	final SaleOpportunityLayout1CreateFragment fragment;

	CreateStageItemListener(SaleOpportunityLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSeatSelected(int position) {
		for (int x = 0; x < fragment.saleStageList.size(); x++) {
			fragment.saleStageList.get(x).setCheck(false);
		}
		// The position must index saleStageList, or get throws.
		fragment.saleStageList.get(position).setCheck(true);
		fragment.saleStageId = fragment.saleStageList.get(position).getId();
		// A name longer than six characters shows its first six followed by 。。。; a name of six or
		// fewer shows in full.
		if (fragment.saleStageList.get(position).getName().length() > 6) {
			fragment.saleStageText.setText(fragment.saleStageList.get(position).getName()
					.subSequence(0, 6) + "。。。");
		} else {
			fragment.saleStageText.setText(fragment.saleStageList.get(position).getName());
		}
	}
}
