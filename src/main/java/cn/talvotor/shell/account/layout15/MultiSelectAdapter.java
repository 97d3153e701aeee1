/*
 * Lists AppsPopupBean items, each row showing the bean's name and a check mark when the bean is
 * checked. Rows are inflated once and then reused, with an AdapterItemViewHolder kept in the view
 * tag so their child views are not looked up again.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class MultiSelectAdapter extends BaseListAdapter {

    /**
     * 构造方法
     *
     * @param list
     * @param context
     */
    public MultiSelectAdapter(List list, Context context) {
        super(list, context);
    }

    /**
     * Casts element position of the backing list, so the list must hold only AppsPopupBean
     * objects.
     */
    public AppsPopupBean getPopupBean(int position) {
        return (AppsPopupBean) this.list.get(position);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return getPopupBean(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItemViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // views cached in its tag.
        if (convertView == null) {
            viewHolder = new AdapterItemViewHolder(this);
            convertView = LayoutInflater.from(this.context)
                    .inflate(R.layout.adapter_multi_select_item, null);
            viewHolder.labelView = (TextView) convertView
                    .findViewById(R.id.value);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.check_box);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdapterItemViewHolder) convertView.getTag();
        }
        viewHolder.labelView.setText(((AppsPopupBean) this.list.get(position))
                .getName());
        if (((AppsPopupBean) this.list.get(position)).isCheck()) {
            viewHolder.iconView.setImageResource(R.drawable.common_select);
        } else {
            // Resource 0 clears the image; this is needed because a reused row may still show the
            // previous item's check mark.
            viewHolder.iconView.setImageResource(0);
        }
        return convertView;
    }
}
