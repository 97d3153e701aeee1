/*
 * Placeholder shown when a list has no data. It inflates a layout holding a single message text
 * and fills its parent. Callers pick the message in one of three ways: refreshText chooses between
 * the empty-content and no-connection strings by checking the network, setEmptyText sets any text,
 * and showNoConnect forces the no-connection string. The text view is public, so callers can also
 * style it directly.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

/**
 *
 * @ClassName: AppsEmptyView
 * @Description: 适用于没有数据时显示的view
 */

public class AppsEmptyView extends BaseView {

    private Context context;

    private Resources resources;

    private View view;

    public TextView textView;

    public AppsEmptyView(Context context) {
        super(context);
        this.context = context;
        resources = this.context.getResources();
        initView();
    }

    public AppsEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = this.context.getResources();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The inflated layout must contain the mybase_emtyView_text id, or textView stays null and
        // every setter below throws.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.base_empty_view, null);
        textView = (TextView) view.findViewById(R.id.mybase_emtyView_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(view, layoutParams);
    }

    /**
     * 根据网络改变textView内容
     */
    public void refreshText() {
        // The check runs on every call, so calling refreshText again after the connection changes
        // updates the message.
        boolean results = AppUtils.isNetworkConnected(context);
        if (results) {
            textView.setText(resources.getString(R.string.content_empty));
        } else {
            textView.setText(resources.getString(R.string.no_connect));
        }
    }

    /**
     * 设置显示的内容
     *
     * @param text
     */
    public void setEmptyText(String text) {
        textView.setText(text);
    }

    /**
     * 设置无网络显示
     */
    public void showNoConnect() {
        textView.setText(resources.getString(R.string.no_connect));
    }
}
