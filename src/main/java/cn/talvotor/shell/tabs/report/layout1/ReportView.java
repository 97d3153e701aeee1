/*
 * A report panel that inflates base_report_view into itself and shows a ListView backed by
 * ReportItemAdapter. It also holds an AppsEmptyView placeholder and, when asked, a footer with the
 * total call count. initViews must run before any other method, because it creates the list,
 * adapter and placeholder that the others use. The load callbacks pass a refilled list to
 * updateList and then, when rows exist, pass the parsed report to showInfors to set the footer
 * total.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.BaseView;
import cn.talvotor.base.vo.nh.ReportInforsVo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

public class ReportView extends BaseView {
    private AppsEmptyView emptyView;
    private TextView totalCountText;
    private View contentView;
    private View footerView;
    private Resources resources;
    private Context context;
    /**
     * List given to the adapter when initViews creates it; updateList clears it, and new rows
     * arrive through setList.
     */
    private ArrayList dataList;
    private ReportItemAdapter adapter;
    private ListView listView;

    public ReportView(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
    }

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * 有数据时显示呼叫总数
     */
    public void showInfors(ReportInforsVo reportInforsVo) {
        // Missing or empty data leaves the footer total unchanged.
        if (null != reportInforsVo && null != reportInforsVo.getData() && reportInforsVo.getData().size() > 0) {
            setTotalCount(reportInforsVo);
        }
    }

    /**
     * 更新数据
     */
    public void updateList(ArrayList datas, boolean isSuccess) {
        // Empties the view's own list and refreshes the adapter before the new data is applied.
        dataList.clear();
        adapter.notifyDataSetChanged();
        if (datas.size() > 0) {
            // Callers in this package pass the fragment's shared dataList here.
            adapter.setList(datas);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // The flag picks the placeholder text: true after a valid reply with no rows calls
            // refreshText, false after a network or parsing failure calls showNoConnect.
            if(isSuccess) {
                emptyView.refreshText();
            }else{
                emptyView.showNoConnect();
            }
        }
    }

    /**
     * 初始化界面元素
     */
    public void initViews(boolean isShowCount) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.base_report_view, null);
        // The inflated content fills this view in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        addView(contentView, params);
        footerView = inflater.inflate(R.layout.fragment_tabs_report_layout1__bootom_view, null);
        totalCountText = (TextView) footerView.findViewById(R.id.report_total_number);
        dataList = new ArrayList();
        adapter = new ReportItemAdapter(dataList, context);
        listView = (ListView) contentView.findViewById(R.id.report_listview);
        // The footer is attached only when isShowCount is true, but totalCountText is found either
        // way, so setTotalCount still works when the footer is not shown.
        if (isShowCount) {
            listView.addFooterView(footerView);
        }
        emptyView = ((AppsEmptyView) contentView.findViewById(R.id.uc_empty));
        listView.setAdapter(adapter);
    }

    /**
     * 设置呼叫总数
     */
    public void setTotalCount(ReportInforsVo reportInforsVo) {

        // Nothing happens without a report or before initViews; the text is the total call count
        // followed by the uc_Secondary string.
        if (null != reportInforsVo && null != totalCountText) {
            String totalCount = new StringBuilder().append(reportInforsVo.getTotalCallCount()).append(context.getResources().getString(R.string.uc_Secondary)).toString();
            totalCountText.setText(totalCount);
        }
    }
    /**
     * Hiding uses INVISIBLE, which keeps the list's space in the layout, unlike the GONE used by
     * updateList.
     */
    public void setListVisible(boolean show) {
        if(show){
            listView.setVisibility(VISIBLE);
        }else{
            listView.setVisibility(INVISIBLE);
        }
    }
}
