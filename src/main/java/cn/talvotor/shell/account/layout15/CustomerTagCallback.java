/*
 * Applies a multi-selection of customer tags. It replaces the fragment's selectedTags with the
 * chosen list and shows their names, joined by commas, in the tag text.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.vo.AppsPopupBean;

import java.util.List;

class CustomerTagCallback implements MultiSelectListener {
	final AccountLayout15CreateFragment fragment;

	CustomerTagCallback(AccountLayout15CreateFragment createFragment) {
		fragment = createFragment;
	}

	@Override
	public void onSelected(List items) {
		// The old list object is emptied, then the field is pointed at the passed list, whose
		// elements must be AppsPopupBean.
		fragment.selectedTags.clear();
		fragment.selectedTags = items;
		if (fragment.selectedTags.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < fragment.selectedTags.size(); i++) {
				sb.append(((AppsPopupBean) fragment.selectedTags.get(i))
						.getName()).append(",");
			}
			// The trailing comma is dropped: tags A and B build "A,B," and show "A,B".
			fragment.accountFlagText.setText(sb.subSequence(0,
					sb.length() - 1));
		} else {
			fragment.accountFlagText.setText("");
		}
	}
}
