/*
 * Handles a choice in the title popup. It dismisses the popup, marks only the chosen title as
 * selected, shows its text and sets operation to its id. It then rebuilds dataList from the info
 * objects already loaded, without a network request.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsTitlePopView;

class TitleItemClickListener implements AdapterView.OnItemClickListener {
    private final AppsTitlePopView popup;
    final Data_DictionaryNewDetailFragment fragment;

    TitleItemClickListener(Data_DictionaryNewDetailFragment fragment, AppsTitlePopView popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.popup.dismiss();

        // Every flag is cleared first so that exactly one title ends up selected.
        for (int i = 0; i < this.fragment.centerTitles.size(); i++) {
            this.fragment.centerTitles.get(i).setIsSelect(false);
        }

        this.fragment.centerTitles.get(position).setIsSelect(true);
        this.fragment.centerContent.setText(this.fragment.centerTitles.get(position).getTitle());
        // The title's id becomes the operation, so ids must be the strings "0", "1" or "2" that
        // the branches below test.
        this.fragment.operation = this.fragment.centerTitles.get(position).getId();
        // The list is cleared before refilling; an id with no branch leaves it cleared and calls
        // no setData.
        this.fragment.dataList.clear();
        // Each branch uses the info object LoadRequestCallback stored for the current
        // dictionaryType.
        if (this.fragment.dictionaryType == 0) {
            if (this.fragment.operation.equals("0")) {
                this.fragment.populateDataList(this.fragment.accountInitInfos.getCustomerSource());
                fragment.adapter.setData(this.fragment.dataList);
            } else if (this.fragment.operation.equals("1")) {
                this.fragment.populateDataList(this.fragment.accountInitInfos.getCustomerCategory());
                fragment.adapter.setData(this.fragment.dataList);
            }
        } else if (this.fragment.dictionaryType == 1) {
            if (this.fragment.operation.equals("0")) {
                this.fragment.populateDataList(this.fragment.accountInitInfos.getLinkmanCategory());
                fragment.adapter.setData(this.fragment.dataList);
            }
        } else if (this.fragment.dictionaryType == 2) {
            // Type 2 is the only type with a third operation, "2".
            if (this.fragment.operation.equals("0")) {
                this.fragment.populateDataList(this.fragment.saleOppTypeInfos.getSaleTypeList());
                fragment.adapter.setData(this.fragment.dataList);
            } else if (this.fragment.operation.equals("1")) {
                this.fragment.populateDataList(this.fragment.saleOppTypeInfos.getSaleStageList());
                fragment.adapter.setData(this.fragment.dataList);
            } else if (this.fragment.operation.equals("2")) {
                this.fragment.populateDataList(this.fragment.saleOppTypeInfos.getSaleStatusList());
                fragment.adapter.setData(this.fragment.dataList);
            }
        } else if (this.fragment.dictionaryType == 3) {
            if (this.fragment.operation.equals("0")) {
                this.fragment.populateDataList(this.fragment.serviceTypeInfos.getServiceTypeList());
                fragment.adapter.setData(this.fragment.dataList);
            } else if (this.fragment.operation.equals("1")) {
                this.fragment.populateDataList(this.fragment.serviceTypeInfos.getServiceStatusList());
                fragment.adapter.setData(this.fragment.dataList);
            }
        }
    }
}
