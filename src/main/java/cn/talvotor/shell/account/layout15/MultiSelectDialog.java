/*
 * Bottom-anchored dialog listing AppsPopupBean items, each with a check state. Tapping a row flips
 * its check, and the finish button hands the checked items to a MultiSelectListener. Callers fill
 * the dialog with updateItems and set the listener before finish is pressed.
 */
package cn.talvotor.shell.account.layout15;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Backing list shared with the adapter; updateItems refills this same object rather than
     * replacing it.
     */
    private ArrayList items = new ArrayList();
    /**
     * Reused across finish taps: it is cleared and rebuilt each time, so the list handed to the
     * listener changes on the next finish.
     */
    private List selectedItems = new ArrayList();
    private MultiSelectAdapter adapter;
    private TextView cancelButton;
    private TextView confirmButton;
    private MultiSelectListener listener;
    private TextView sourceText;
    private Context context;

    public MultiSelectDialog(Context context) {
        super(context, R.style.dialog_seat_screen);
        setContentView(R.layout.base_multiselect_dialog_view);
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
        // An alpha of 1 out of 255 leaves the dialog background almost fully transparent.
        dialog_bg.getBackground().setAlpha(1);
        adapter = new MultiSelectAdapter(items, context);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        cancelButton = (TextView) this.findViewById(R.id.quit);
        cancelButton.setOnClickListener(this);
        sourceText = (TextView) findViewById(R.id.source);
        confirmButton = (TextView) this.findViewById(R.id.finish);
        confirmButton.setOnClickListener(this);
    }

    public void setSelectListener(MultiSelectListener listener) {
        this.listener = listener;
    }

    public void setSourceText(String text) {
        sourceText.setText(text);
    }

    public void updateItems(List items) {
        // A null or empty list is ignored, so the dialog keeps its previous items.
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
                // Cancel closes the dialog without calling the listener and leaves the check
                // states as they are.
                this.cancel();
                break;
            }
            case R.id.finish: {
                this.dismiss();
                // Items are collected in list order: with rows A, B and C and only B and C
                // checked, the listener gets [B, C].
                selectedItems.clear();
                for (int i = 0; i < this.items.size(); i++) {
                    if (((AppsPopupBean) this.items.get(i)).isCheck()) {
                        selectedItems.add((AppsPopupBean) this.items.get(i));
                    }
                }
                // The listener must have been set with setSelectListener before this runs.
                listener.onSelected(selectedItems);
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

    /**
     * Flips the check of the tapped item in place; position indexes items directly, so the list
     * must match what the adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ((AppsPopupBean) items.get(position)).setCheck(!((AppsPopupBean) items
                .get(position)).isCheck());
        adapter.setData(this.items);
    }

}
