/*
 * Shows one group row inflated from a layout, with the group's name and a tick image. Tapping the
 * row's select area flips a checked flag and shows or hides the tick to match. setGroup fills in
 * the name, setChecked sets the state from outside, and isChecked reads it back. The click handler
 * and setChecked write the same flag, so the flag and the image's visibility always change
 * together.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.vo.nh.UCGroup;
import cn.talvotor.shell.unicomcenter.R;

/**
 * @Description 分组列表条目view，点击可切换选中状态
 */

public class AddGroupView extends BaseView implements View.OnClickListener {
	
	private Context context;
	
	private Resources resources;
	
	private View itemView;
	
	public TextView groupName;
	
	private UCGroup group;
	
	private RelativeLayout selectLayout;
	
	private ImageView selectImage;
	
	private boolean selected = false;
	
	public AddGroupView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}

	public AddGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
		initView();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		// The layout is inflated with a null parent, so attributes on its root are dropped and the
		// child is sized by the params built here instead.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.base_seat_list_group_item, null);
		groupName = (TextView)itemView.findViewById(R.id.groupname);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		selectLayout = (RelativeLayout)itemView.findViewById(R.id.select_group);
		selectImage = (ImageView)itemView.findViewById(R.id.select_image);
		// Only the select area listens for clicks, so a tap elsewhere on the row leaves the
		// checked state as it is.
		selectLayout.setOnClickListener(this);
		this.addView(itemView, layoutParams);

	}
	
	public UCGroup getGroup() {
		return group;
	}

	/**
	 * 分组数据显示
	 * @param group
	 */
	public void setGroup(UCGroup group) {
		this.group = group;
		// The name is read from the group straight away, so a null group throws here.
		groupName.setText(this.group.getDEPT_NAME());
	}
	
	/**
	 * 设置选中状态
	 * @param checked
	 */
	public void setChecked(boolean checked) {
		// The flag starts false, but the tick only matches it once this method or a click has set
		// its visibility.
		if (checked) {
			selected = true;
			selectImage.setVisibility(View.VISIBLE);
		} else {
			selected = false;
			selectImage.setVisibility(View.INVISIBLE);
		}
	}
	
	public boolean isChecked() {
		return selected;
	}

	@Override
	public void onClick(View arg0) {
		// A tap informs no one else; callers must read isChecked to learn the new state.
		if (selected) {
			selected = false;
			selectImage.setVisibility(View.INVISIBLE);
		} else {
			selected = true;
			selectImage.setVisibility(View.VISIBLE);
		}
	}
}
