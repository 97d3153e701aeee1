/*
 * Backs the seat picker list with UcFilterSeat entries, building one row view per position and
 * caching it in a map keyed by position. setData replaces the list, clears that cache so rows are
 * built afresh, and redraws. Each getView call resizes the user-name field to a width stored in
 * shared preferences. It then fills the name, number and phone fields from the seat, skipping
 * values that are empty or the text "null".
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.utilities.DensityUtils;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.vo.nh.UcFilterSeat;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeatAdapter extends BaseListAdapter {
    /**
     * Maps each position to its row view. The list's convertView is never used, so each position
     * keeps its own view until setData clears the map.
     */
    @SuppressLint({ "UseSparseArrays" })
    HashMap viewCache = new HashMap();

    public SeatAdapter(List list, Context context) {
        super(list, context);
    }

    public UcFilterSeat getSeat(int position) {
        return (UcFilterSeat) this.list.get(position);
    }

    @Override
    public void setData(ArrayList da) {
        this.list = da;
        this.viewCache.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return getSeat(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SeatViewHolder viewHolder;
        View convertView2;
        if (this.viewCache.get(position) == null) {
            viewHolder = new SeatViewHolder(this);
            convertView2 = LayoutInflater.from(this.context).inflate(R.layout.adapter_filter_seat_layout1, null);
            viewHolder.usernameText = (TextView) convertView2.findViewById(R.id.username);
            viewHolder.numberText = (TextView) convertView2.findViewById(R.id.number);
            viewHolder.phoneText = (TextView) convertView2.findViewById(R.id.phone_number);
            convertView2.setTag(viewHolder);
            this.viewCache.put(position, convertView2);
        } else {
            convertView2 = (View) this.viewCache.get(position);
            viewHolder = (SeatViewHolder) convertView2.getTag();
        }
        // The width comes from the "textwidthdialog" preference in "cache.data", defaulting to 100
        // dp converted to pixels. The row height is fixed at 51 dp and the left margin at 28 dp.
        int textWidth = ((Integer) SharedPrefsUtil.getPreference(this.context, "cache.data", "textwidthdialog", Integer.valueOf(DensityUtils.dip2px(this.context, 100.0f)), 1)).intValue();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textWidth, DensityUtils.dip2px(this.context, 51.0f));
        params.leftMargin = DensityUtils.dip2px(this.context, 28.0f);
        // New LayoutParams are set on every call, replacing whatever the layout file declared for
        // the name field.
        viewHolder.usernameText.setLayoutParams(params);
        // The text "null" counts as missing; such a field stays empty.
        if (!TextUtils.isEmpty(((UcFilterSeat) this.list.get(position)).getUSERNAME()) && !((UcFilterSeat) this.list.get(position)).getUSERNAME().equals("null")) {
            viewHolder.usernameText.setText(((UcFilterSeat) this.list.get(position)).getUSERNAME());
        }
        if (!TextUtils.isEmpty(((UcFilterSeat) this.list.get(position)).getUSERCODE()) && !((UcFilterSeat) this.list.get(position)).getUSERCODE().equals("null")) {
            viewHolder.numberText.setText(((UcFilterSeat) this.list.get(position)).getUSERCODE());
        }
        if (!TextUtils.isEmpty(((UcFilterSeat) this.list.get(position)).getCALLEE_NO()) && !((UcFilterSeat) this.list.get(position)).getCALLEE_NO().equals("null")) {
            viewHolder.phoneText.setText(((UcFilterSeat) this.list.get(position)).getCALLEE_NO());
        }
        // BIND_PHONENO is written to the same field after CALLEE_NO, so when both are present the
        // bound phone number is what shows.
        if (!TextUtils.isEmpty(((UcFilterSeat) this.list.get(position)).getBIND_PHONENO()) && !((UcFilterSeat) this.list.get(position)).getBIND_PHONENO().equals("null")) {
            viewHolder.phoneText.setText(((UcFilterSeat) this.list.get(position)).getBIND_PHONENO());
        }
        return convertView2;
    }
}
