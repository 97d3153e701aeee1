/*
 * Caches a row's two text views so getView looks them up once.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.TextView;

class AccountViewHolder {
	final AccountAdapter adapter;
	TextView nameText, companyText;

	AccountViewHolder(AccountAdapter adapter) {
		this.adapter = adapter;
	}
}
