/*
 * Backs a list of Province entries, building one row view per position and keeping it in a map
 * keyed by position, so each position returns the same view object every time it is drawn. getView
 * fills the row's single text field with the province name. setData swaps the backing list and
 * asks the list to redraw.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaAdapter extends BaseListAdapter {
    /**
     * Maps a position to the row view built for it. setData does not clear this map, so after new
     * data a position reuses its old view and only its text is refreshed.
     */
    @SuppressLint({ "UseSparseArrays" })
    HashMap viewCache = new HashMap();

    public AreaAdapter(List list, Context context) {
        super(list, context);
    }

    public Province getArea(int position) {
        return (Province) this.list.get(position);
    }

    @Override
    public void setData(ArrayList da) {
        this.list = da;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return getArea(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder viewHolder;
        View convertView2;
        // A cached view is returned as is and the list's convertView is ignored, but the name text
        // is still set on every call.
        if (this.viewCache.get(position) == null) {
            viewHolder = new AreaViewHolder(this);
            convertView2 = LayoutInflater.from(this.context).inflate(R.layout.adapter_filter_area_layout1, null);
            viewHolder.areaText = (TextView) convertView2.findViewById(R.id.area);
            convertView2.setTag(viewHolder);
            this.viewCache.put(position, convertView2);
        } else {
            convertView2 = (View) this.viewCache.get(position);
            viewHolder = (AreaViewHolder) convertView2.getTag();
        }
        viewHolder.areaText.setText(((Province) this.list.get(position)).getName());
        return convertView2;
    }
}
