/*
 * Popup menu that shows a list of operations. Building it inflates a layout, fixes the width at
 * 180 scaled pixels, makes it focusable and dismissable by outside touches, and hides the list
 * dividers. setItems must be called afterwards to supply the rows and the click handler through a
 * new OperationAdapter.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.talvotor.base.OperationAdapter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class AppsOperationView extends PopupWindow {

	private View contentView;

	private ListView listView;

	private Context context;

	public AppsOperationView(Context context) {
		super(context);
		initView(context);
	}

	public AppsOperationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_right_opeartion_view, null);
		setContentView(contentView);
		// scaledDensity includes the user's font scale, so at a scaled density of 2.0 the popup is
		// 360 px wide, and a larger font setting makes it wider.
		setWidth((int) (180 * context.getResources().getDisplayMetrics().scaledDensity));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true); // menu菜单获得焦点 如果没有获得焦点menu菜单中的控件事件无法响应
		setOutsideTouchable(true);
		// update applies the size and touch settings set above to the popup.
		update();

		// 设置非PopupWindow区域可触摸
		ColorDrawable dw = new ColorDrawable(0x0000000);
		// A background drawable is needed for outside touches and the back key to close the popup;
		// here it is a fully transparent colour.
		setBackgroundDrawable(dw);

		listView = (ListView) contentView.findViewById(R.id.listview);
		listView.setDividerHeight(0);
	}

	public void setItems(List items, AdapterView.OnItemClickListener onItemClickListener) {
		// Each call builds a new adapter from the given list, replacing the previous rows and
		// click listener.
		OperationAdapter adapter = new OperationAdapter(items, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClickListener);
	}
}
