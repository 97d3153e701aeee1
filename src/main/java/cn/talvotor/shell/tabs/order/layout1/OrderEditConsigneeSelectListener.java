/*
 * Reacts to a pick in the consignee chooser of OrderLayout1EditFragment. It copies the chosen
 * linkman's name, mobile, work phone, email and address into the edit form and records its ID in
 * consigneeId. An option with an empty ID clears the form and consigneeId instead. Both
 * consigneeOptions and linkmans are read from the fragment, so they must be populated before a
 * selection is delivered.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.text.TextUtils;

import cn.talvotor.base.views.SeatSelectListener;

class OrderEditConsigneeSelectListener implements SeatSelectListener {

	/**
	 * Current Object
	 */
	final OrderLayout1EditFragment editFragment;

	/**
	 * Initialization Constructor
	 * 
	 * @param editFragment
	 *            Owning fragment
	 */
	OrderEditConsigneeSelectListener(OrderLayout1EditFragment editFragment) {
		this.editFragment = editFragment;
	}

	@Override
	public void onSeatSelected(int seat) {
		// seat indexes consigneeOptions, and an empty or null id there means no consignee is
		// chosen.
		if (TextUtils.isEmpty(editFragment.consigneeOptions.get(seat).getId())) {
			editFragment.consigneeText.setText("");
			editFragment.consigneeMobileText.setText("");
			editFragment.consigneePhoneText.setText("");
			editFragment.consigneePostcodeText.setText("");
			editFragment.consigneeAddressText.setText("");
			editFragment.consigneeId = "";
		} else {
			// Linkmans are matched by ID with no break, so if IDs repeat, the last match's values
			// remain. If none match, the form and consigneeId are left unchanged.
			for (int i = 0; i < editFragment.linkmans.size(); i++) {
				if (editFragment.consigneeOptions.get(seat).getId()
						.equals(editFragment.linkmans.get(i).getID())) {
					editFragment.consigneeId = editFragment.linkmans.get(i).getID();
					// A linkman field holding the text "null" becomes an empty input rather than
					// showing that word.
					if (!"null".equals(editFragment.linkmans.get(i).getNAME())) {
						editFragment.consigneeText
								.setText(editFragment.linkmans.get(i).getNAME());
					} else {
						editFragment.consigneeText.setText("");
					}
					if (!"null".equals(editFragment.linkmans.get(i).getMOBILE())) {
						editFragment.consigneeMobileText.setText(editFragment.linkmans.get(i)
								.getMOBILE());
					} else {
						editFragment.consigneeMobileText.setText("");
					}
					if (!"null".equals(editFragment.linkmans.get(i).getWORKPHONE())) {
						editFragment.consigneePhoneText.setText(editFragment.linkmans.get(i)
								.getWORKPHONE());
					} else {
						editFragment.consigneePhoneText.setText("");
					}
					if (!"null".equals(editFragment.linkmans.get(i).getEMAIL())) {
						editFragment.consigneePostcodeText.setText(editFragment.linkmans.get(i)
								.getEMAIL());
					} else {
						editFragment.consigneePostcodeText.setText("");
					}
					if (!"null".equals(editFragment.linkmans.get(i).getADDRESS())) {
						editFragment.consigneeAddressText.setText(editFragment.linkmans.get(i)
								.getADDRESS());
					} else {
						editFragment.consigneeAddressText.setText("");
					}
				}
			}
		}
	}
}
