/*
 * Applies a chosen customer source by index. The full name is shown in accountSourceText and the
 * id is stored as customerSource, with no six-character cut.
 */
package cn.talvotor.shell.account.layout15;

class CustomerSourceListener implements SelectListener {
	final AccountLayout15CreateFragment fragment;

	CustomerSourceListener(AccountLayout15CreateFragment createFragment) {
		fragment = createFragment;
	}

	@Override
	public void onSelect(int position) {
		fragment.accountSourceText.setText(fragment.customerInfos
				.getCustomerSource().get(position).getName());
		fragment.customerSource = fragment.customerInfos.getCustomerSource()
				.get(position).getId();
	}
}
