/*
 * Holds the row views that ContractListAdapter2.getView looks up once per inflated row, so that
 * bindView can refill them each time the row view is reused.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class ContractAdapterViewHolder
{

    final ContractListAdapter2 adapter;
    TextView amountText;
    TextView endTimeText;
    ImageView detailIcon;
    ImageView selectImage;
    TextView startTimeText;
    TextView statusText;
    TextView titleText;
    
    ContractAdapterViewHolder(ContractListAdapter2 adapter)
    {
        this.adapter = adapter;
    }
	
	
}
