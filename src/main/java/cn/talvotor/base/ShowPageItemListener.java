/*
 * Receives the clicked image view and its index from AppsShowPageAdapter.
 */
package cn.talvotor.base;

import android.view.View;

public interface ShowPageItemListener {
	public void onItemClick(View view, int position);
}
