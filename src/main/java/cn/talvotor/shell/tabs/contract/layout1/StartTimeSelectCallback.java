package cn.talvotor.shell.tabs.contract.layout1;

import android.widget.DatePicker;

import cn.talvotor.base.utilities.OnDateSelectedListener;

import java.util.Locale;

/**
 * Writes the picked date as yyyy-MM-dd into the start date field of the form.
 */
class StartTimeSelectCallback implements OnDateSelectedListener {
    final ContractLayout1EditFragment fragment;

    StartTimeSelectCallback(ContractLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(DatePicker view, int year, int month, int day) {
        fragment.startTimeText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}
