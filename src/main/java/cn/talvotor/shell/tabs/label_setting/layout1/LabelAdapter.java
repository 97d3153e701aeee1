/*
 * Adapter for the label grid: each cell shows a label's value and a delete icon that is visible
 * only while that label's delete flag is set, and the icon's click is wired per row with the
 * adapter and position.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseListAdapter {
    OnItemDeleteListener deleteListener;

    public LabelAdapter(List list, Context context){
        super(list, context);
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Replaces the backing list and redraws; callers pass the fragment's own list after changing
     * its items or delete flags.
     */
    public void setLabels(ArrayList labels) {
        this.list = labels;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        // Recycled cells keep their views in a LabelViewHolder tag, so findViewById runs only when
        // a cell is first inflated.
        if (convertView == null) {
            holder = new LabelViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_label_setting_layout1, null);
            holder.label = (TextView) convertView.findViewById(R.id.label_name);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        holder.label.setText(((AccountLabelInfors) list.get(position)).getFLAGVALUE());
        if(((AccountLabelInfors) list.get(position)).isDelete()){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }else{
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind because a recycled cell may now show a
        // different position.
        holder.deleteIcon.setOnClickListener(new OperationDeleteClick(this, position));
        return convertView;
    }

}
