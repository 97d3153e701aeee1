/*
 * Reacts to a type picked in the edit form. It unchecks every type and then checks only the chosen
 * one. It replaces the fragment's saleTypeId with that type's id and shows its name in
 * saleTypeText.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class EditTypeItemListener implements SeatSelectListener {
	final SaleOpportunityLayout1EditFragment fragment;

	EditTypeItemListener(SaleOpportunityLayout1EditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSeatSelected(int position) {
		for (int x = 0; x < fragment.saleTypeList.size(); x++) {
			fragment.saleTypeList.get(x).setCheck(false);
		}
		// The position must index saleTypeList, or get throws.
		fragment.saleTypeList.get(position).setCheck(true);
		fragment.saleTypeId = fragment.saleTypeList.get(position).getId();
		// Names over six characters show their first six followed by 。。。; shorter names show in
		// full.
		if (fragment.saleTypeList.get(position).getName().length() > 6) {
			fragment.saleTypeText.setText(fragment.saleTypeList.get(position).getName().substring(0, 6)+"。。。");
		}else {
			fragment.saleTypeText.setText(fragment.saleTypeList.get(position).getName());
		}
	}
}
