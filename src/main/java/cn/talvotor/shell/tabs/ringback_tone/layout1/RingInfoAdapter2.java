/*
 * Shows RingInfos rows from the adapter's list field. getView inflates the row layout once per
 * recycled view, keeps its views in a RingAdapterHolder tagged onto that view, and passes the
 * holder to bindView. bindView writes the name, start and end time and a checked or unchecked
 * icon, plus range and type text for time types "3" and "2". setData swaps the list and triggers a
 * redraw.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.RingInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class RingInfoAdapter2 extends BaseListAdapter {

    public RingInfoAdapter2(List list, Context context) {
        super(list, context);
    }

    private void bindView(int itemIndex, RingAdapterHolder holder) {

        // A name equal to the text "null" shows as empty. Names longer than 8 characters are cut
        // to their first 8 plus "...", so a 10-character name loses its last 2.
        if (!"null".equals(((RingInfos)list.get(itemIndex)).getRingName())) {
            if (((RingInfos)list.get(itemIndex)).getRingName().length() > 8) {
                holder.nameView
                        .setText(((RingInfos)list.get(itemIndex)).getRingName()
                                .subSequence(0, 8) + "...");
            } else {
                holder.nameView.setText(((RingInfos)list.get(itemIndex)).getRingName());
            }
        } else {
            holder.nameView.setText("");
        }
        holder.startView.setText(((RingInfos)list.get(itemIndex)).getStartTime());
        holder.endView.setText(((RingInfos)list.get(itemIndex)).getEndTime());
        // The select icon is always made visible, and its image follows isSelect.
        holder.selectView.setVisibility(View.VISIBLE);

            if (((RingInfos)list.get(itemIndex)).isSelect()) {
                holder.selectView.setImageResource(R.drawable.rmb_pwd);
            } else {
                holder.selectView.setImageResource(R.drawable.unrmb_pwd);
            }

        // Type "3" holds comma-separated day numbers 1 to 7 that map to weekday names, so "1,3,7"
        // becomes "周一、周三、周日". An unknown number adds no name but still gets a separator after it
        // unless it is last.
        if (((RingInfos)list.get(itemIndex)).getTimeType().equals("3")) {
            String rangeTemp[] = ((RingInfos)list.get(itemIndex)).getTimeRange().split(",");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < rangeTemp.length; i++) {
                if (rangeTemp[i].equals("1")) {
                    buffer.append("周一");
                } else if (rangeTemp[i].equals("2")) {
                    buffer.append("周二");
                } else if (rangeTemp[i].equals("3")) {
                    buffer.append("周三");
                } else if (rangeTemp[i].equals("4")) {
                    buffer.append("周四");
                } else if (rangeTemp[i].equals("5")) {
                    buffer.append("周五");
                } else if (rangeTemp[i].equals("6")) {
                    buffer.append("周六");
                } else if (rangeTemp[i].equals("7")) {
                    buffer.append("周日");
                }
                if (i != rangeTemp.length - 1) {
                    buffer.append("、");
                }
            }
            holder.rangeView.setText(buffer.toString().trim());
            holder.typeView.setText("星期时间");
        } else if (((RingInfos)list.get(itemIndex)).getTimeType().equals("2")) {
            holder.rangeView.setText(((RingInfos)list.get(itemIndex)).getTimeRange());
            holder.typeView.setText("节假日");
        }
    }

    /**
     * The list reference is replaced, not copied, so later changes to data appear after the next
     * notifyDataSetChanged.
     */
    public void setData(List data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RingAdapterHolder holder = null;
        if (convertView == null) {
            // 第一次解析布局
            holder = new RingAdapterHolder(this);

            // With a null parent, the layout parameters on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_ring_layout1, null);

            holder.nameView = (TextView)convertView.findViewById(R.id.ring_name);
            holder.typeView = (TextView)convertView.findViewById(R.id.time_type);
            holder.startView = (TextView)convertView.findViewById(R.id.start_time);
            holder.endView = (TextView)convertView.findViewById(R.id.end_time);
            holder.rangeView = (TextView)convertView.findViewById(R.id.time_range);
            holder.selectView = (ImageView)convertView.findViewById(R.id.select_image);



            // 得到一个holder，让他与一个view绑定，并放在view中一起缓存起来，以便复用
            convertView.setTag(holder);
        } else {
            holder = (RingAdapterHolder)convertView.getTag();// 取出holder对象
        }
        // Binding runs for both new and recycled rows, so a recycled view shows this position's
        // data.
        bindView(position,holder);
        return convertView;
    }
}
