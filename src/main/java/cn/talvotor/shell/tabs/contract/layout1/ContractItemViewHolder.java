/*
 * Holds references to one contract row's title, amount, start and end time, status and
 * select-image views, tied to the ContractListAdapter that created it.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class ContractItemViewHolder {
    TextView amountText;
    TextView endTimeText;
    final ContractListAdapter owner;
    ImageView selectImage;
    TextView startTimeText;
    TextView statusText;
    TextView titleText;

    ContractItemViewHolder(ContractListAdapter listAdapter) {
        owner = listAdapter;
    }
}
