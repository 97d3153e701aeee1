/*
 * Supplies a sectioned list in which each section is a NavigationProvinceInfos from items and each
 * row is one NavigationAreaInfos from that province's getAreaList(). The section count is
 * items.size(), and each section's row count is the size of its area list. Header and row views
 * are inflated once and then reused through a holder kept in the view tag. Each view shows a
 * checked or unchecked icon chosen from isCheck(), plus the province or area name. refresh swaps
 * in a new list and redraws.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.views.pinnedlistview.SectionedBaseAdapter;
import cn.talvotor.base.vo.nh.NavigationAreaInfos;
import cn.talvotor.base.vo.nh.NavigationProvinceInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

/**
 * 区域列表适配器
 */
public class NavigationAreaAdapter extends SectionedBaseAdapter {
	
	/**
	 * Every element must be a NavigationProvinceInfos, because each getter casts it without
	 * checking.
	 */
	private List items;
	private Context context;	

	public NavigationAreaAdapter(Context context, List items) {
		this.context = context;
		this.items = items;	
	}

	/**
	 * 刷新列表
	 * @param items
	 */
	public void refresh(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int groupPosition, int childPosition) {
		// Returns the section's province object, so childPosition is not used here.
		return items.get(groupPosition);
	}

	@Override
	public long getItemId(int groupPosition, int childPosition) {
		// The id is the row's position inside its section, so two sections can report the same id.
		return childPosition;
	}

	@Override
	public int getCountForSection(int groupPosition) {
        return ((NavigationProvinceInfos) items.get(groupPosition)).getAreaList().size();
	}

	@Override
	public int getSectionCount() {
		return items.size();
	}

	@Override
	public View getSectionHeaderView(int groupPosition, View convertView,
			ViewGroup parent) {
		ItemViewHolder holder;
		// A new view is inflated only when none is recycled; a recycled view already carries its
		// holder in the tag.
		if (convertView == null) {
			holder  = new ItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_navigation_head_area_layout1, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.select_image);
			holder.label = (TextView) convertView.findViewById(R.id.area_name);			
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// The header icon shows the province's own check flag, not its areas' flags.
		boolean isSelect = ((NavigationProvinceInfos)items.get(groupPosition)).isCheck();
		if(isSelect){
			holder.icon.setImageResource(R.drawable.rmb_pwd);
		}else{
			holder.icon.setImageResource(R.drawable.unrmb_pwd);
		}
		holder.label.setText(((NavigationProvinceInfos)items.get(groupPosition)).getProvinceName());
		return convertView;
	}
	
	@Override
	public View getItemView(int groupPosition,
			int childPosition, View convertView, ViewGroup parent) {
		OperationViewHolder holder;
		if (convertView == null) {
			holder  = new OperationViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_navigation_area_layout1, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.select_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.area_name);
			convertView.setTag(holder);
		} else {
			holder = (OperationViewHolder) convertView.getTag();
		}
		// The area is looked up through the province at groupPosition, then its area list at
		// childPosition.
		boolean isSelect = ((NavigationAreaInfos)((NavigationProvinceInfos)items.get(groupPosition)).getAreaList().get(childPosition)).isCheck();
		if(isSelect){
			holder.iconView.setImageResource(R.drawable.rmb_pwd);
		}else{
			holder.iconView.setImageResource(R.drawable.unrmb_pwd);
		}
		holder.titleView.setText(((NavigationAreaInfos)((NavigationProvinceInfos)items.get(groupPosition)).getAreaList().get(childPosition)).getAreaName());
		return convertView;
	}
	
}
