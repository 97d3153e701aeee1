/*
 * Renders SmsContentInfo items as day-of-week rows, each with a text and a check icon. Rows are
 * recycled through an SmsStateViewHolder stored as the view's tag. The icon and text colour are
 * chosen from the item's enable and check flags, and replaceData swaps the backing list.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class SmsStateAdapter extends BaseListAdapter {
    public SmsStateAdapter(List data, Context context) {
        super(data, context);
    }

    @Override
    public int getCount() {
        // The count is read from list directly, so a null list would fail here.
        return this.list.size();
    }

    public SmsContentInfo getSmsState(int position) {
        return (SmsContentInfo)this.list.get(position);
    }

    @Override
    public Object getItem(int position) {
        return this.getSmsState(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsStateViewHolder viewHolder;
        // New rows are inflated only when convertView is null; otherwise the cached holder is read
        // back from the tag.
        if(convertView == null) {
            viewHolder = new SmsStateViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_sms_sate_view, null);
            viewHolder.dayText = (TextView)convertView.findViewById(R.id.day_of_week);
            viewHolder.selectImage = (ImageView)convertView.findViewById(R.id.select_image);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (SmsStateViewHolder)convertView.getTag();
        }

        viewHolder.dayText.setText(((SmsContentInfo)this.list.get(position)).getContent());
        // Enabled rows use rmb_pwd when checked and unrmb_pwd when not. Disabled rows use the
        // _non_click versions of those icons. Only disabled checked rows get title_non_click_bg,
        // enabled checked rows get title_bg, and unchecked rows get share_layout1. Both the icon
        // and the colour are set on every path, so recycled rows are fully reset.
        if(((SmsContentInfo)this.list.get(position)).getEnable()) {
            if(((SmsContentInfo)this.list.get(position)).getCheck()) {
                viewHolder.selectImage.setImageResource(R.drawable.rmb_pwd);
                viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.title_bg));
            }
            else {
                viewHolder.selectImage.setImageResource(R.drawable.unrmb_pwd);
                viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.share_layout1));
            }
        }
        else if(((SmsContentInfo)this.list.get(position)).getCheck()) {
            viewHolder.selectImage.setImageResource(R.drawable.rmb_pwd_non_click);
            viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.title_non_click_bg));
        }
        else {
            viewHolder.selectImage.setImageResource(R.drawable.unrmb_pwd_non_click);
            viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.share_layout1));
        }

        return convertView;
    }

    @Override
    public void replaceData(ArrayList data) {
        this.list = data;
        this.notifyDataSetChanged();
    }
}
