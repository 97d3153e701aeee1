package cn.talvotor.base.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer of AppsRefreshListView: one line that reads "load more", "loading" or "no more data".
 * Hiding it hides the line, so the footer takes no height in the list.
 */
class LoadMoreFooter extends LinearLayout {
	private final TextView textView;
	private boolean loading;

	LoadMoreFooter(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		showNormal();
	}

	boolean isLoading() {
		return loading;
	}

	void showNormal() {
		loading = false;
		textView.setText("点击加载更多");
	}

	void showLoading() {
		loading = true;
		textView.setText("正在加载...");
	}

	void showNoMore() {
		loading = false;
		textView.setText("没有更多数据了");
	}

	void setShown(boolean shown) {
		textView.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
