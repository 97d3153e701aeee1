/*
 * Fills the consignee fields of the create screen from the contact picked in a picker. The
 * option's id becomes the consignee id. An empty id clears all five fields; otherwise the contact
 * with that id is copied in.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.text.TextUtils;

import cn.talvotor.base.views.SeatSelectListener;

class LinkManSelectListener implements SeatSelectListener {
	final OrderLayout1CreateFragment fragment;

	LinkManSelectListener(OrderLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	public void onSeatSelected(int itemIndex) {
		// The id is stored before the check, so an empty id still overwrites any earlier choice.
		fragment.consigneeId = fragment.consigneeOptions.get(itemIndex).getId();
		if (TextUtils.isEmpty(fragment.consigneeOptions.get(itemIndex).getId())) {
			fragment.consigneeView.setText("");
			fragment.consigneeMobileView.setText("");
			fragment.consigneePhoneView.setText("");
			fragment.consigneePostcodeView.setText("");
			fragment.consigneeAddressView.setText("");
		} else {
			// The loop does not stop at a match, so if several contacts share the id, the last
			// one's values stay shown.
			for (int j = 0; j < fragment.linkMans.size(); j++) {
				if (fragment.linkMans.get(j).getID()
						.equals(fragment.consigneeOptions.get(itemIndex).getId())) {
					// A field holding the literal text "null" shows as blank rather than as the
					// word.
					if(!"null".equals(fragment.linkMans.get(j).getNAME())){
						fragment.consigneeView.setText(fragment.linkMans.get(j).getNAME());
					}else{
						fragment.consigneeView.setText("");
					}
					if(!"null".equals(fragment.linkMans.get(j).getMOBILE())){
						fragment.consigneeMobileView.setText(fragment.linkMans.get(j).getMOBILE());
					}else{
						fragment.consigneeMobileView.setText("");
					}
					if(!"null".equals(fragment.linkMans.get(j).getWORKPHONE())){
						fragment.consigneePhoneView.setText(fragment.linkMans.get(j).getWORKPHONE());
					}else{
						fragment.consigneePhoneView.setText("");
					}
					if(!"null".equals(fragment.linkMans.get(j).getEMAIL())){
						fragment.consigneePostcodeView.setText(fragment.linkMans.get(j).getEMAIL());
					}else{
						fragment.consigneePostcodeView.setText("");
					}
					if(!"null".equals(fragment.linkMans.get(j).getADDRESS())){
						fragment.consigneeAddressView.setText(fragment.linkMans.get(j).getADDRESS());
					}else{
						fragment.consigneeAddressView.setText("");
					}
				}
			}
		}
	}
}
