/*
 * Bottom-anchored full-screen dialog that lists owners through OwnerAdapter and reports one pick.
 * Tapping a row highlights it, closes the dialog and passes the row's position to the
 * ItemSelectListener. The quit button only cancels. The back key also notifies the DismissListener
 * before the default key handling runs.
 */
package cn.talvotor.shell.account.layout15;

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

public class SingleSelectDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private TextView quitButton;
    /**
     * Shared with the adapter; updateItems empties and refills it in place, so callers' lists are
     * copied into it.
     */
    private ArrayList items;
    private ListView listView;
    private OwnerAdapter adapter;
    private ItemSelectListener itemListener;
    Context context;
    /**
     * It is package-visible and has no setter, so code in this package assigns it directly.
     */
    DismissListener dismissListener;

    /**
     * Row view highlighted by the last pick, kept so the next pick can clear its background first.
     */
    private View selectedView;

    public SingleSelectDialog(Context context) {
        super(context, R.style.dialog_seat_screen);
        setContentView(R.layout.base_seat_dialog);
        this.context = context;
        items = new ArrayList();
        initViews();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppsSplashActivity.screenWidth;
        lp.height = AppsSplashActivity.screenHeight;
        // 添加动画
        dialogWindow.setWindowAnimations(R.style.mystyle);
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        RelativeLayout dialog_bg = (RelativeLayout) findViewById(R.id.dialog_bg);
        // An alpha of 1 out of 255 makes the background nearly transparent.
        dialog_bg.getBackground().setAlpha(1);
        adapter = new OwnerAdapter(items, context);
        listView = (ListView) findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        quitButton = (TextView) this.findViewById(R.id.quit);
        quitButton.setOnClickListener(this);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    public void updateItems(ArrayList items) {
        // A null or empty list is ignored, so the current items stay.
        if (items != null && items.size() > 0) {
            this.items.clear();
            adapter.notifyDataSetChanged();
            this.items.addAll(items);
            adapter.setData(this.items);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit: {
                this.cancel();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (selectedView != null) {
            selectedView.setBackgroundDrawable(null);
        }
        selectedView = view;
        view.setBackgroundColor(context.getResources().getColor(
                R.color.inventory_title_color));
        // The dialog is cancelled before the listener runs, so the listener sees it already
        // closing.
        this.cancel();
        // The position indexes items: tapping the third row passes 2, which matches the caller's
        // list only if that list was passed to updateItems in the same order.
        if (itemListener != null)
            itemListener.onItemSelected2(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key notifies dismissListener; closing through quit or a row tap does not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissListener != null)
                dismissListener.onDismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
