/*
 * Binds a list of NavigationChildInfos into inflated child rows that show name, key press and ring
 * name. A listen icon appears only when a ring can be played. Row taps go through
 * ActionClickListener to actionListener.onSelect, and icon taps go through RingUrlClickListener to
 * playListener.playUrl. Both listeners are read at click time, so the setters must run before the
 * user taps. Each click handler stores only a row index and resolves it against the list as it is
 * at click time.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.NavigationChildInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class NavigationChildAdapter extends BaseListAdapter {
	IndexSelectListener actionListener;
	UrlPlayListener playListener;
	public NavigationChildAdapter(List items,Context context) {
		super(items,context);
	}
	public void setActionListener(IndexSelectListener actionListener) {
		this.actionListener = actionListener;
	}
	public void setPlayListener(UrlPlayListener playListener) {
		this.playListener = playListener;
	}
	/**
	 * Replaces the backing list and asks the list view to redraw its rows.
	 */
	public void setItems(List items) {
		this.list = items;
        notifyDataSetChanged();
    }
	
	/**
	 * The literal string "null" counts as no value and is shown as empty text; for example, a name
	 * of "null" shows a blank.
	 */
	private void bindChild(int index, ChildViewHolder holder){
		if(!"null".equals(((NavigationChildInfos)list.get(index)).getChildNavigationName())){
			holder.nameView.setText(((NavigationChildInfos)list.get(index)).getChildNavigationName());
		}else{
			holder.nameView.setText("");
		}
		if(!"null".equals(((NavigationChildInfos)list.get(index)).getChildNavigationKeyPress())){
			holder.keyPressView.setText(((NavigationChildInfos)list.get(index)).getChildNavigationKeyPress());
		}else{
			holder.keyPressView.setText("");
		}
		if(!"null".equals(((NavigationChildInfos)list.get(index)).getChildNavigationRing())){
			holder.ringNameView.setText(((NavigationChildInfos)list.get(index)).getChildNavigationRing());
		}else{
			holder.ringNameView.setText("");
		}
		// Shows the listen icon only when the ring URL and the ring name are both non-empty and
		// not "null". Otherwise the icon is set INVISIBLE, which keeps its space in the row.
		if(!"null".equals(((NavigationChildInfos)list.get(index)).getChildNavigationRingUrl())&&!TextUtils.isEmpty(((NavigationChildInfos)list.get(index)).getChildNavigationRingUrl())&&!TextUtils.isEmpty(((NavigationChildInfos)list.get(index)).getChildNavigationRing())&&!"null".equals(((NavigationChildInfos)list.get(index)).getChildNavigationRing())){
			holder.ringListenView.setVisibility(View.VISIBLE);
			holder.ringListenView.setOnClickListener(new RingUrlClickListener(this, index));
		}else{
			holder.ringListenView.setVisibility(View.INVISIBLE);
		}
		// The row listener is replaced on each bind, so a recycled row reports its new index, not
		// the one it showed before.
		holder.layoutView.setOnClickListener(new ActionClickListener(this, index));
	}
	
	@Override
	public View getView(int index, View view, ViewGroup viewgroup) {
		ChildViewHolder holder;
		if (view == null) {
			holder=new ChildViewHolder(this);
	        view = LayoutInflater.from(context).inflate(R.layout.adapter_navigation_child_layout1, null);
	        holder.nameView=(TextView)view.findViewById(R.id.navigation_name);
	        holder.keyPressView=(TextView)view.findViewById(R.id.navigation_keypress);
	        holder.ringNameView=(TextView)view.findViewById(R.id.navigation_ring_name);
	        holder.ringListenView=(ImageView)view.findViewById(R.id.ring_listen);
	        holder.layoutView=(LinearLayout)view.findViewById(R.id.navigation_layout);
	        view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
		bindChild(index, holder);
		return view;
	}

}
