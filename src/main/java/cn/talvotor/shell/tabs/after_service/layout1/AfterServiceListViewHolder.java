/*
 * Plain holder that keeps one row's views so AfterServiceListAdapter2 can rebind a recycled row
 * without looking the views up again.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class AfterServiceListViewHolder {
    final AfterServiceListAdapter2 adapter;
    //售后标题
    TextView titleText;
    //售后状态
    TextView statusText;
    //售后类型
    TextView typeText;
    //选择图标
    ImageView selectIcon;
    //详情图标
    ImageView detailIcon;

    AfterServiceListViewHolder(AfterServiceListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
