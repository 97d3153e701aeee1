/*
 * Applies a chosen linkman category by index. The full name is shown in linkmanTypeText and the id
 * is stored as linkmanCategory, with no six-character cut.
 */
package cn.talvotor.shell.account.layout15;

class LinkmanCategoryListener implements SelectListener {
	final AccountLayout15CreateFragment fragment;

	LinkmanCategoryListener(AccountLayout15CreateFragment createFragment) {
		fragment = createFragment;
	}

	@Override
	public void onSelect(int position) {
		fragment.linkmanTypeText.setText(fragment.customerInfos
				.getLinkmanCategory().get(position).getName());
		fragment.linkmanCategory = fragment.customerInfos.getLinkmanCategory()
				.get(position).getId();
	}
}
