/*
 * Click listener for a row's icon that reports that row's id, name and current isDefalut value to
 * the adapter's toggleListener.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.view.View;

import cn.talvotor.base.vo.AppsPopupBean;

class DefaultToggleListener implements View.OnClickListener {
    private final int position;
    final ContentAdapter adapter;

    DefaultToggleListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row is looked up in the adapter's list at click time using the captured position, so
        // the values come from the list as it stands when tapped.
        this.adapter.toggleListener.onSelect(
                ((AppsPopupBean) this.adapter.list.get(this.position)).getId(),
                ((AppsPopupBean) this.adapter.list.get(this.position)).getName(),
                ((AppsPopupBean) this.adapter.list.get(this.position)).isDefalut());
    }
}
