/*
 * Applies a chosen customer category by index. The full name is shown in accountTypeText and the
 * id is stored as customerCategory, with no six-character cut.
 */
package cn.talvotor.shell.account.layout15;

class CustomerCategoryListener implements SelectListener {
	final AccountLayout15CreateFragment fragment;

	CustomerCategoryListener(AccountLayout15CreateFragment createfragment) {
		fragment = createfragment;
	}

	@Override
	public void onSelect(int position) {
		fragment.accountTypeText.setText(fragment.customerInfos
				.getCustomerCategory().get(position).getName());
		fragment.customerCategory = fragment.customerInfos
				.getCustomerCategory().get(position).getId();
	}

}
