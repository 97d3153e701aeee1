/*
 * Turns the list of AfterServiceInfos into rows, reusing each row's views through a
 * ServiceItemHolder kept in the view tag. Tapping a row's icon reports that row's service id to
 * detailListener through an ItemDetailClickListener.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.AfterServiceInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class AfterServiceListAdapter extends BaseListAdapter
{
    OnServiceIdSelectedListener detailListener;

    public AfterServiceListAdapter(List list, Context context)
    {
        super(list, context);
    }

    private void bindView(int position, ServiceItemHolder holder)
    {
        // Titles over six characters are cut to six plus "...", the same rule the edit form uses
        // for names.
        if (((AfterServiceInfos) list.get(position)).getServiceTitle().length() > 6)
        {
            holder.nameText.setText(((AfterServiceInfos) list.get(position)).getServiceTitle()
                .subSequence(0, 6) + "...");
        }
        else
        {
            holder.nameText.setText(((AfterServiceInfos) list.get(position)).getServiceTitle());
        }
        // subtitleText shows the status name and statusText shows the type name.
        holder.subtitleText.setText(((AfterServiceInfos) list.get(position)).getServiceStatusName());
        holder.statusText.setText(((AfterServiceInfos) list.get(position)).getServiceTypeName());
        // A new click listener is made on every bind, so a recycled row always reports the
        // position it now shows.
        holder.iconImage.setOnClickListener(new ItemDetailClickListener(this, position));
        // Only the text before the first space of the create time is shown; a value "X Y" shows
        // "X".
        holder.timeText.setText(((AfterServiceInfos) list.get(position)).getCreateTime()
            .split(" ")[0]);
    }

    public void setDetailListener(OnServiceIdSelectedListener detailListener)
    {
        this.detailListener = detailListener;
    }

    /**
     * Swaps the list reference and redraws. The list fragment passes its own serviceList here, so
     * the adapter and the fragment keep sharing one list.
     */
    public void setList(List list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
        ServiceItemHolder holder = null;
        if (view == null)
        {
            holder = new ServiceItemHolder(this);
            view = LayoutInflater.from(context).inflate(
                R.layout.adapter_after_service_layout1, null);
            holder.nameText = (TextView) view.findViewById(R.id.after_service_title);
            holder.subtitleText = (TextView) view.findViewById(R.id.after_service_status);
            holder.statusText = (TextView) view.findViewById(R.id.after_service_type);
            holder.iconImage = (ImageView) view.findViewById(R.id.after_service_detail_icon);
            holder.timeText = (TextView) view.findViewById(R.id.after_service_date);
            view.setTag(holder);
        }
        else
        {
            holder = (ServiceItemHolder) view.getTag();
        }
        bindView(position, holder);
        return view;
    }
}
