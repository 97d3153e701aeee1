package cn.talvotor.shell.tabs.seat.layout1;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone hint over the add screen's phone field only while the field is empty.
 */
class PhoneTextWatcher implements TextWatcher {
    final SeatLayout1AddFragment fragment;

    PhoneTextWatcher(SeatLayout1AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.phoneHintText.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
