/*
 * Handles the wait-duration input dialog opened by SeatOptionHandler for one seat row. Empty input
 * keeps the dialog open with a toast; otherwise the dialog closes and the text goes to the
 * fragment's updateSeatDuration.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.text.TextUtils;
import android.widget.Toast;

import cn.talvotor.base.views.InputDialogListener;
import cn.talvotor.base.views.InputDialog;
import cn.talvotor.base.vo.nh.NavigationSeatInfos;

class DurationDialogListener implements InputDialogListener {

    private final InputDialog dialog;

    private final int position;

    final SeatOptionHandler handler;

    DurationDialogListener(SeatOptionHandler handler, InputDialog dialog, int position) {
        this.handler = handler;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm(String text) {
        // The dialog stays open here, so the user can type again without reopening it.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(handler.fragment.getActivity(), "请输入时长", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismissDialog();
            // The seat id is looked up by the row position captured when the dialog opened, so
            // seatList must still hold that seat at that index.
            handler.fragment.updateSeatDuration(text,
                    ((NavigationSeatInfos) handler.fragment.seatList.get(position)).getSitId(), position);
        }
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onBack() {
        dialog.dismissDialog();
    }
}
