/*
 * Receives the clicked view and its page index from AppsMatchShowViewPageAdapter.
 */
package cn.talvotor.base;

import android.view.View;

public interface MatchPageItemListener {
	public void onItemClick(View view, int position);
}
