/*
 * Adapter for the roster SwipeListView. Each row shows the phone number, the locale and an
 * optional remark, in a full-width front area next to a right-hand action area as wide as the
 * list's swipe width, both 60 dp tall. Row views are reused through a RosterViewHolder kept in the
 * view tag. A click on the right-hand area reaches itemActionListener through
 * RosterItemClickListener, together with the row's position.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.RosterInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

/**
 * 列表适配器
 * 
 */
public class RosterPhoneAdapter extends BaseListAdapter {

	/**
	 * Width in pixels of the right-hand action area, taken from the list's swipe width.
	 */
	private int columnWidth = 0;

	/**
	 * Package-private so RosterItemClickListener can read it at click time; while it is null,
	 * clicks on the action area do nothing.
	 */
	RosterItemActionListener itemActionListener = null;

	public RosterPhoneAdapter(List arrayList, Context context, int columnWidth) {
		super(arrayList, context);
		this.columnWidth = columnWidth;
	}

	public void setItemActionListener(RosterItemActionListener listener) {
		this.itemActionListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RosterViewHolder viewHolder;
		// Views and holders are created only for new rows; recycled rows take their holder back
		// from the tag.
		if (convertView == null) {
			viewHolder = new RosterViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_roster_view, null);
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.phones_number);
			viewHolder.localeText = (TextView) convertView
					.findViewById(R.id.phones_locale);
			viewHolder.remarkText = (TextView) convertView
					.findViewById(R.id.phones_remark);
			viewHolder.frontLayout = (RelativeLayout) convertView
					.findViewById(R.id.front);
			viewHolder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_right);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RosterViewHolder) convertView.getTag();
		}

		// Converts 60 dp to pixels for both areas: density 2.0 gives 120 px, density 1.5 gives 90
		// px.
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * density));
		viewHolder.frontLayout.setLayoutParams(rlParams);

		LinearLayout.LayoutParams rlParams2 = new LinearLayout.LayoutParams(
				columnWidth, (int) (60 * density));
		viewHolder.rightLayout.setLayoutParams(rlParams2);
		// A new listener is attached on every bind, so a recycled row reports its current
		// position, not the one it was first built for.
		viewHolder.rightLayout.setOnClickListener(new RosterItemClickListener(
				this, position));

		viewHolder.phoneText.setText(((RosterInfo) this.list.get(position))
				.getPhone());
		viewHolder.localeText.setText(((RosterInfo) this.list.get(position))
				.getLocale());
		// The remark is hidden when it is null, empty or the literal text "null"; otherwise it is
		// shown.
		if (!TextUtils.isEmpty(((RosterInfo) this.list.get(position)).getRemark())
				&& !"null".equals(((RosterInfo) this.list.get(position))
						.getRemark())) {
			viewHolder.remarkText.setVisibility(View.VISIBLE);
			viewHolder.remarkText.setText(((RosterInfo) this.list.get(position))
					.getRemark());
		} else {
			viewHolder.remarkText.setVisibility(View.GONE);
		}

		return convertView;
	}
}
