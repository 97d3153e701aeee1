/*
 * Lets the user pick one message template from the visible batch while the fragment is in edit
 * mode. The tapped row becomes the single checked entry in both the batch and the full template
 * list, matched by id, and the adapter is then redrawn.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.talvotor.base.vo.nh.SmsContentInfo;

class BatchItemClickListener implements OnItemClickListener {
    final LeakageHangSmsLayout1Fragment fragment;

    BatchItemClickListener(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (fragment.editing) {
            int j = 0;
            while (j < fragment.batchList.size()) {
                if (j == i) {
                    // Tapping a row that is already checked changes nothing, so a choice can be
                    // replaced but never cleared. If no template has the tapped row's id, every
                    // template ends up unchecked and the row stays unchecked.
                    if (!((SmsContentInfo) fragment.batchList.get(j)).getCheck()) {
                        int k = 0;
                        while (k < fragment.templateList.size()) {
                            ((SmsContentInfo) fragment.templateList.get(k)).setCheck(false);
                            if (((SmsContentInfo) fragment.templateList.get(k)).getId().equals(((SmsContentInfo) fragment.batchList.get(i)).getId())) {
                                ((SmsContentInfo) fragment.batchList.get(j)).setCheck(true);
                                ((SmsContentInfo) fragment.templateList.get(k)).setCheck(true);
                            }
                            k++;
                        }
                    }
                } else {
                    ((SmsContentInfo) fragment.batchList.get(j)).setCheck(false);
                }
                j++;
            }
            // Every row other than i has already been unchecked in the loop above, so at most one
            // batch row shows as checked.
            fragment.listAdapter.setData(fragment.batchList);
        }
    }
}
