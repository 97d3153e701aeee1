/*
 * Shows a dialog anchored at the bottom and sized to the screen, listing AppsPopupBean choices
 * through a MultiSelectAdapter from which one is picked. The dialog owns its items list, which is
 * given to the adapter at construction and again on each update. A row click marks only that item
 * checked, closes the dialog and passes the position to the SelectListener. The quit view cancels
 * without a selection.
 */
package cn.talvotor.shell.account.layout15;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class SelectionDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView listView;
	private TextView quitButton;
	private MultiSelectAdapter adapter;
	private ArrayList items;
	private Context context;
	private SelectListener selectListener;
	private TextView sourceView;
	private BackPressListener backListener;

	public SelectionDialog(Context context) {
		super(context, R.style.dialog_seat_screen);
		setContentView(R.layout.base_seat_dialog);
		this.context = context;
		items = new ArrayList();
		// initViews looks up views in the layout set just above, so it must run after
		// setContentView.
		initViews();
		// 获取Window对象
		Window window = this.getWindow();
		// 获取窗口对象的参数
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置dialog在屏幕底部
		wl.gravity = Gravity.BOTTOM;
		// 设置dialog的宽度
		wl.width = AppsSplashActivity.screenWidth;
		// 设置dialog的高度
		wl.height = AppsSplashActivity.screenHeight;
		// 设置进出动画
		window.setWindowAnimations(R.style.mystyle);
		// 设置窗口的属性
		window.setAttributes(wl);
	}

	private void initViews() {
		RelativeLayout bg = (RelativeLayout) this
				.findViewById(R.id.dialog_bg);
		// Alpha 1 out of 255 makes the background almost fully transparent; getBackground() must
		// not return null here.
		bg.getBackground().setAlpha(1);
		adapter = new MultiSelectAdapter(items, context);
		listView = (ListView) this.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		quitButton = (TextView) findViewById(R.id.quit);
		quitButton.setOnClickListener(this);
		// sourceView shows only what setSourceText writes into it.
		sourceView = (TextView) findViewById(R.id.source);

	}

	public void setSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public void setSourceText(String source) {
		sourceView.setText(source);
	}

	/**
	 * Null or empty input is ignored and the current items stay. Otherwise the owned list is
	 * cleared, refilled in place and handed to the adapter's updateItems.
	 */
	public void updateItems(List items) {
		if (items != null && items.size() > 0) {
			this.items.clear();
			adapter.notifyDataSetChanged();
			this.items.addAll(items);
			adapter.updateItems(this.items);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quit:
			this.cancel();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Only the clicked item ends up checked: clicking position 2 of 4 leaves the checks false,
		// false, true, false.
		for (int i = 0; i < items.size(); i++) {
			if (i == position) {
				((AppsPopupBean) items.get(i)).setCheck(true);
			} else {
				((AppsPopupBean) items.get(i)).setCheck(false);
			}
		}
		adapter.updateItems(items);
		// Without a listener the dialog stays open and only the check moves; with one, the dialog
		// is dismissed before onSelect runs.
		if (selectListener != null) {
			this.dismiss();
			selectListener.onSelect(position);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back notifies backListener when one is set, and then the key passes on to Dialog's
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backListener != null) {
				backListener.onBack();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
