/*
 * Shows a list in a bottom-anchored dialog sized to the stored screen width and height, and
 * reports which row was tapped. The constructor inflates the layout, builds an AreaAdapter over
 * its own items list and wires the list and quit views. setItems refills that list. A row tap
 * highlights the row, closes the dialog and passes the position to the ItemClickCallback. The quit
 * view closes the dialog, and the Back key first notifies backKeyListener.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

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

/**
 * 坐席选择弹出框
 * 
 *
 */
public class AreaSelectDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView listView;
	private AreaAdapter adapter;
	private ArrayList items;
	private TextView quitView;
	/**
	 * Called with the tapped row's position; it must be set before any row is tapped.
	 */
	private ItemClickCallback selectListener;
	Context context;
	/**
	 * Package-visible and never assigned in this class; while null, Back gets only the default
	 * Dialog handling.
	 */
	CompletionListener2 backKeyListener;
	private View selectedView;

	public AreaSelectDialog(Context context) {
		super(context, R.style.dialog_seat_screen);
		// The layout must be set before initViews, because initViews looks its views up by id.
		setContentView(R.layout.base_area_dialog);
		// context and items are assigned before initViews, because the AreaAdapter is built from
		// both.
		this.context = context;
		items = new ArrayList();
		initViews();
		Window w = getWindow();
		WindowManager.LayoutParams wl = w.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		// Width and height come from static screen sizes held by AppsSplashActivity.
		wl.width = AppsSplashActivity.screenWidth;
		wl.height = AppsSplashActivity.screenHeight;
		w.setWindowAnimations(R.style.mystyle);
		w.setAttributes(wl);
	}

	private void initViews() {
		RelativeLayout viewGroup = (RelativeLayout) findViewById(R.id.dialog_bg);
		// Drawable alpha runs from 0 to 255, so 1 leaves the background almost fully transparent.
		viewGroup.getBackground().setAlpha(1);
		adapter = new AreaAdapter(items, context);
		listView = (ListView) findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		quitView = (TextView) findViewById(R.id.quit);
		quitView.setOnClickListener(this);
	}

	public void setSelectListener(ItemClickCallback selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * 设置坐席显示的坐席
	 * 
	 * @param items
	 */
	public void setItems(ArrayList items) {
		// A null or empty argument is ignored, so the previous rows stay on screen.
		if (items != null && items.size() > 0) {
			// The internal list is reused rather than replaced, so the adapter built in initViews
			// keeps pointing at it.
			this.items.clear();
			adapter.notifyDataSetChanged();
			this.items.addAll(items);
			adapter.setItems(this.items);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quit:
			cancel();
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the last tapped row stays highlighted: the previous row's background is cleared
		// before the new one is coloured.
		if(selectedView!=null)
		{
			selectedView.setBackgroundDrawable(null);
		}
		selectedView=view;
		view.setBackgroundColor(context.getResources().getColor(R.color.inventory_title_color));
		// The dialog closes before the callback runs, so the callback sees it already cancelled.
		cancel();
		selectListener.onItemClick(position);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// On Back, the listener is told first, and normal handling then still runs.
		if(keyCode==KeyEvent.KEYCODE_BACK&&backKeyListener!=null)
		{
			backKeyListener.onCompleted();
		}
		return super.onKeyDown(keyCode, event);
	}
}
