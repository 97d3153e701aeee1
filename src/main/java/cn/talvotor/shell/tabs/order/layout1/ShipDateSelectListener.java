package cn.talvotor.shell.tabs.order.layout1;

import android.widget.DatePicker;

import cn.talvotor.base.utilities.OnDateSelectedListener;

import java.util.Locale;

/**
 * Writes the picked date as yyyy-MM-dd into the ship date field of the form.
 */
class ShipDateSelectListener implements OnDateSelectedListener {
    final OrderLayout1CreateFragment fragment;

    ShipDateSelectListener(OrderLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(DatePicker view, int year, int month, int day) {
        fragment.shipDateView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}
