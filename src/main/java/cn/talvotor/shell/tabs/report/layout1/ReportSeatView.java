/*
 * Seat report page: a list of seat rows backed by ReportSeatAdapter, an empty-state view shown in
 * the list's place when there are no rows, and an optional footer showing the total call count.
 * initLayout must run before any other method, because it creates the list, the adapter, the
 * footer and the empty view that the others use.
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

public class ReportSeatView extends BaseView {

	private ListView listView;
	private AppsEmptyView emptyView;
	private ReportSeatAdapter adapter;
	private TextView totalText;
	private View contentView;
	private View footerView;
	private ArrayList dataList;

	private Context context;
	private Resources resources;

	/**
	 * Stores the context and its Resources. Nothing is inflated until initLayout runs.
	 */
	public ReportSeatView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
	}

	public ReportSeatView(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
		resources = this.context.getResources();
	}

	/**
	 * showTotal only decides whether the footer is attached to the list. The footer and totalText
	 * are inflated either way, so updateTotalCount can still write to a footer that is not shown.
	 */
	public void initLayout(boolean showTotal) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.base_report_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// The report layout fills this view in both directions.
		addView(contentView, layoutParams);

		footerView = inflater.inflate(R.layout.fragment_tabs_report_layout1__bootom_view, null);
		totalText = (TextView) footerView.findViewById(R.id.report_total_number);

		dataList = new ArrayList();
		adapter = new ReportSeatAdapter(dataList, context);
		listView = (ListView) contentView.findViewById(R.id.report_listview);
		if (showTotal) {
			listView.addFooterView(footerView);
		}
		emptyView = (AppsEmptyView) contentView.findViewById(R.id.uc_empty);
		listView.setAdapter(adapter);
	}

	/**
	 * Updates the total only when the report has at least one data row. Otherwise the previous
	 * text stays.
	 */
	public void showReportInfo(ReportInforsVo reportInfors) {
		if (reportInfors != null && reportInfors.getData() != null && reportInfors.getData().size() > 0) {
			updateTotalCount(reportInfors);
		}
	}

	public void updateTotalCount(ReportInforsVo reportInfors) {
		if (reportInfors != null && totalText != null) {
			// Example: a total call count of 12 becomes "12" followed by the uc_Secondary string.
			StringBuilder builder = new StringBuilder(String.valueOf(reportInfors.getTotalCallCount()))
					.append(context.getResources().getString(R.string.uc_Secondary));
			totalText.setText(builder.toString());
		}
	}

	/**
	 * Empties the list the adapter was built with and notifies it, then hands the new rows to
	 * setItems. An empty argument hides the list and shows the empty view instead.
	 */
	public void showSeatList(ArrayList dataList, boolean isLoaded) {
		this.dataList.clear();
		adapter.notifyDataSetChanged();
		if (dataList.size() > 0) {
			adapter.setItems(dataList);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			// isLoaded true refreshes the empty text; false shows the no-connection state.
			if (isLoaded)
				emptyView.refreshText();
			else
				emptyView.showNoConnect();
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so a hidden list keeps its space in the layout.
	 */
	public void setListVisible(boolean isVisible) {
		if (isVisible)
			listView.setVisibility(View.VISIBLE);
		else
			listView.setVisibility(View.INVISIBLE);
	}

}
