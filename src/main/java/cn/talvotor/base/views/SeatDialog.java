/*
 * Bottom-anchored dialog that lists choices through an AppsPopupAdapter and reports the tapped
 * position to a SeatSelectListener. The caller fills it with setSeats and optionally setSource; a
 * tap highlights the row, closes the dialog and then passes the position on, while the quit view
 * simply cancels. The content view and all views are set up in the constructor, so the setters
 * work before the dialog is shown.
 */
package cn.talvotor.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class SeatDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView quitView;

	private TextView sourceView;

	private ListView listView;

	/**
	 * Backing list handed to the adapter; setSeats refills it in place and passes it back through
	 * setList.
	 */
	private ArrayList seats;

	private AppsPopupAdapter adapter;

	private Context context;

	private View selectedView;

	private SeatSelectListener seatListener;

	private SeatDialogBackListener backListener;

	public SeatDialog(Context context) {
		super(context, R.style.dialog_seat_screen);
		// The content view must exist before initViews, whose findViewById calls look the views up
		// in it.
		super.setContentView(R.layout.base_seat_dialog);
		this.context = context;
		seats = new ArrayList();
		initViews();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Anchored at the bottom. The size comes from the screen dimensions stored in
		// AppsSplashActivity.
		params.gravity = Gravity.BOTTOM;
		params.width = AppsSplashActivity.screenWidth;
		params.height = AppsSplashActivity.screenHeight;
		window.setWindowAnimations(R.style.mystyle);
		window.setAttributes(params);
	}

	private void initViews() {
		RelativeLayout activityBg = (RelativeLayout) findViewById(R.id.dialog_bg);
		// Alpha 1 out of 255 leaves the background nearly transparent.
		activityBg.getBackground().setAlpha(1);
		this.adapter = new AppsPopupAdapter(this.seats, this.context);
		this.listView = ((ListView) findViewById(R.id.listView));
		this.listView.setDividerHeight(0);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
		this.quitView = ((TextView) findViewById(R.id.quit));
		this.quitView.setOnClickListener(this);
		this.sourceView = ((TextView) findViewById(R.id.source));
	}

	public void setSeatListener(SeatSelectListener seatListener) {
		this.seatListener = seatListener;
	}

	public void setSource(String source) {
		if (!TextUtils.isEmpty(source)) {
			this.sourceView.setText(source);
		}
	}

	/**
	 * Null or empty data is ignored, keeping the current list. Otherwise the list is emptied and
	 * the adapter told, then the new items are added and setList redraws.
	 */
	public void setSeats(ArrayList data) {
		if ((data != null) && (data.size() > 0)) {
			this.seats.clear();
			this.adapter.notifyDataSetChanged();
			this.seats.addAll(data);
			this.adapter.setList(this.seats);
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.quit:
				cancel();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	/**
	 * Moves the highlight from the previously tapped row to this one; the dialog is cancelled
	 * before the listener runs, so the listener sees it already closing.
	 */
	@Override
	public void onItemClick(AdapterView view, View menu, int item, long flags) {
		if (this.selectedView != null) {
			this.selectedView.setBackgroundDrawable(null);
		}
		this.selectedView = menu;
		menu.setBackgroundColor(this.context.getResources().getColor(R.color.inventory_title_color));

		cancel();
		if (this.seatListener != null) {
			this.seatListener.onSeatSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.backListener != null) {
				this.backListener.onBack();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
