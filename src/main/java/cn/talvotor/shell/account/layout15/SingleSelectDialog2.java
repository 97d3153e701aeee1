/*
 * Shows a dialog anchored at the bottom and sized to the screen, listing label values with a
 * LabelAdapter and reporting one picked position. Unlike SelectionDialog, it marks the choice by
 * tinting the clicked row's background rather than checking item data. It also cancels itself
 * before calling the ItemSelectListener2. updateItems refills the owned items list that the
 * adapter was built with.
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

import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

public class SingleSelectDialog2 extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView listView;
	private TextView quitButton;
	private LabelAdapter adapter;
	private ArrayList items;
	Context context;
	BackPressCallback backListener;
	private ItemSelectListener2 selectListener;
	private View selectedView;

	public SingleSelectDialog2(Context context) {
		super(context, R.style.dialog_seat_screen);
		setContentView(R.layout.base_seat_dialog);
		this.context = context;
		items = new ArrayList();
		// initViews must follow setContentView, because its findViewById calls search that layout.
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
		// Alpha 1 out of 255 leaves the background almost fully transparent.
		bg.getBackground().setAlpha(1);
		adapter = new LabelAdapter(items, context);
		listView = (ListView) this.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		quitButton = (TextView) findViewById(R.id.quit);
		quitButton.setOnClickListener(this);
	}

	public void setSelectListener(ItemSelectListener2 selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Null or empty input is ignored. Otherwise the list is cleared, refilled in place and passed
	 * to the adapter, in the same order as SelectionDialog.
	 */
	public void updateItems(ArrayList item) {
		if (item != null && item.size() > 0) {
			this.items.clear();
			adapter.notifyDataSetChanged();
			this.items.addAll(item);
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
	public void onItemClick(AdapterView parent, View view, final int position,
			long id) {
		// Only the last clicked row stays tinted, because the previous row's background is removed
		// first. LabelAdapter keeps one view per position, so the tint stays on that row's view
		// when the dialog opens again.
		if (selectedView != null) {
			selectedView.setBackgroundDrawable(null);
		}
		selectedView = view;
		view.setBackgroundColor(context.getResources().getColor(
				R.color.inventory_title_color));
		// The dialog is cancelled before the listener runs, and the listener is skipped when none
		// is set; the tint is applied either way.
		this.cancel();
		if (selectListener != null) {
			selectListener.onItemSelected(position);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// backListener has package access, so it can be assigned directly from this package; when
		// set, it hears about Back before the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backListener != null) {
				backListener.onBack();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
