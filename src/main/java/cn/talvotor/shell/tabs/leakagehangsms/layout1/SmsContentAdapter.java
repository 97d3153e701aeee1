/*
 * Renders SmsContentInfo items as list rows that each show a content text and a radio icon.
 * getView reuses inflated rows through an SmsContentViewHolder kept as the view's tag. The icon
 * and text colour for each row are picked from the item's enable and check flags. setData swaps in
 * a new list and asks the list to redraw.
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

import java.util.List;

public class SmsContentAdapter extends BaseListAdapter {
    public SmsContentAdapter(List data, Context context) {
        super(data, context);
    }

    @Override
    public int getCount() {
        // The count comes straight from list, so list must not be null when the view asks for it.
        return this.list.size();
    }

    public SmsContentInfo getSmsContent(int position) {
        return (SmsContentInfo)this.list.get(position);
    }

    @Override
    public Object getItem(int position) {
        return this.getSmsContent(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsContentViewHolder viewHolder;
        // A row is inflated only when there is no recycled view, and the holder is stored as the
        // tag so later calls skip findViewById.
        if(convertView == null) {
            viewHolder = new SmsContentViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_sms_content_view, null);
            viewHolder.contentText = (TextView)convertView.findViewById(R.id.sms_content);
            viewHolder.selectImage = (ImageView)convertView.findViewById(R.id.select_image);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (SmsContentViewHolder)convertView.getTag();
        }

        viewHolder.contentText.setText(((SmsContentInfo)this.list.get(position)).getContent());
        // There are four cases. Enabled and checked gives radio_focus with title_bg; enabled and
        // unchecked gives radio with share_layout1; disabled and checked gives non_click_focus
        // with title_non_click_bg; disabled and unchecked gives non_click with share_layout1. Each
        // branch sets both the icon and the colour, so a recycled row never keeps the state of a
        // previous item.
        if(((SmsContentInfo)this.list.get(position)).getEnable()) {
            if(((SmsContentInfo)this.list.get(position)).getCheck()) {
                viewHolder.selectImage.setImageResource(R.drawable.common_radio_focus);
                viewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.title_bg));
            }
            else {
                viewHolder.selectImage.setImageResource(R.drawable.common_radio);
                viewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.share_layout1));
            }
        }
        else if(((SmsContentInfo)this.list.get(position)).getCheck()) {
            viewHolder.selectImage.setImageResource(R.drawable.common_radio_non_click_focus);
            viewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.title_non_click_bg));
        }
        else {
            viewHolder.selectImage.setImageResource(R.drawable.common_radio_non_click);
            viewHolder.contentText.setTextColor(this.context.getResources().getColor(R.color.share_layout1));
        }

        return convertView;
    }

    /**
     * The given list reference is assigned as it is, and notifyDataSetChanged makes the list view
     * call getCount and getView again.
     */
    public void setData(List data) {
        this.list = data;
        this.notifyDataSetChanged();
    }
}
