/*
 * Bottom-anchored dialog that lists seats through a SeatAdapter over its own seats list. The owner
 * feeds it through updateSeats and registers a SeatSelectListener. Tapping a row highlights it,
 * closes the dialog and then reports the row's position; the quit button only cancels. A back-key
 * press also notifies cancelListener before the default key handling.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

public class SeatSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    CancelListener cancelListener;
    Context context;
    private SeatAdapter seatAdapter;
    private ListView listView;
    private View selectedView;
    private SeatSelectListener seatListener;
    private ArrayList seats;
    private TextView quitButton;

    public SeatSelectDialog(Context context) {
        super(context, R.style.dialog_seat_screen);
        setContentView(R.layout.base_seat_dialog);
        this.context = context;
        // The list must exist before initViews, which hands this same list object to the adapter.
        this.seats = new ArrayList<>();
        initViews();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored at the bottom; size comes from the screen size the splash activity recorded.
        params.gravity = Gravity.BOTTOM;
        params.width = AppsSplashActivity.screenWidth;
        params.height = AppsSplashActivity.screenHeight;
        window.setWindowAnimations(R.style.mystyle);
        window.setAttributes(params);
    }

    private void initViews() {
        ((RelativeLayout) findViewById(R.id.dialog_bg)).getBackground().setAlpha(1);
        this.seatAdapter = new SeatAdapter(this.seats, this.context);
        this.listView = (ListView) findViewById(R.id.listView);
        this.listView.setDividerHeight(0);
        this.listView.setAdapter(this.seatAdapter);
        this.listView.setOnItemClickListener(this);
        this.quitButton = (TextView) findViewById(R.id.quit);
        this.quitButton.setOnClickListener(this);
    }

    public void setSeatListener(SeatSelectListener listener) {
        this.seatListener = listener;
    }

    public void updateSeats(ArrayList newSeats) {
        // A null or empty update is ignored, so the previous seats stay listed.
        if (newSeats != null && newSeats.size() > 0) {
            // The adapter holds this same list object, so it is refilled in place; setData then
            // drops the cached row views and redraws.
            this.seats.clear();
            this.seatAdapter.notifyDataSetChanged();
            this.seats.addAll(newSeats);
            this.seatAdapter.setData(this.seats);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit:
                cancel();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only one row is highlighted at a time, because the previous row's background is cleared
        // first.
        if (this.selectedView != null) {
            this.selectedView.setBackgroundDrawable(null);
        }
        this.selectedView = view;
        view.setBackgroundColor(this.context.getResources().getColor(R.color.inventory_title_color));
        // The dialog is cancelled before the listener is told, and the selection is reported only
        // when a listener is set.
        cancel();
        if (this.seatListener != null) {
            this.seatListener.onSeatSelected(position);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The callback runs before the default key handling, and only when a cancel listener has
        // been set.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
        return super.onKeyDown(keyCode, event);
    }
}
