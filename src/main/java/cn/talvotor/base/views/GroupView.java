/*
 * Inflates the group row layout, hides its selection image and keeps the name TextView so
 * setGroupName can change the text later.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.R;

/**
 * @Description 座席详情中的一个分组名称行（只显示，不可选）
 */
public class GroupView extends BaseView {

	private TextView groupName;

	public GroupView(Context context) {
		super(context);
		// The group row of AddGroupView without its check mark.
		View itemView = LayoutInflater.from(context).inflate(R.layout.base_seat_list_group_item, null);
		groupName = (TextView) itemView.findViewById(R.id.groupname);
		itemView.findViewById(R.id.select_image).setVisibility(View.GONE);
		// Inflated without a parent, so the row is sized by the params given here: full width, its
		// own height.
		addView(itemView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setGroupName(String name) {
		groupName.setText(name);
	}
}
