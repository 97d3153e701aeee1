package cn.talvotor.base.views;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.CenterTitleInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Title drop-down: the operation popup listing CenterTitleInfo titles, the selected one with a
 * check mark.
 */
public class AppsTitlePopView extends AppsOperationView {

	public AppsTitlePopView(Context context) {
		super(context);
	}

	/**
	 * Shows the titles of the CenterTitleInfo items. Positions given to the listener are those of
	 * the items.
	 */
	@Override
	public void setItems(List items, AdapterView.OnItemClickListener onItemClickListener) {
		ArrayList beans = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			AppsPopupBean bean = new AppsPopupBean();
			bean.setName(((CenterTitleInfo) items.get(i)).getTitle());
			bean.setCheck(((CenterTitleInfo) items.get(i)).getIsSelect());
			beans.add(bean);
		}
		ListView listView = (ListView) getContentView().findViewById(R.id.listview);
		listView.setAdapter(new AppsPopupAdapter(beans, getContentView().getContext()));
		listView.setOnItemClickListener(onItemClickListener);
	}
}
