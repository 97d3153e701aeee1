/*
 * Applies a chosen contact category by index. Its full name goes into the type text, without the
 * six-character cut the init callback uses, and its id becomes linkmanCategory.
 */
package cn.talvotor.shell.account.layout15;

class ContactCategoryListener implements SelectListener {
	final AccountLayout15ContactFragment fragment;

	ContactCategoryListener(AccountLayout15ContactFragment contactFragment) {
		fragment = contactFragment;
	}

	@Override
	public void onSelect(int position) {
		fragment.contactTypeText.setText(fragment.customerInfos
				.getLinkmanCategory().get(position).getName());
		fragment.linkmanCategory = fragment.customerInfos.getLinkmanCategory()
				.get(position).getId();
	}

}
