/*
 * Reusable divider that inflates the base_line layout and adds it to fill this view.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.talvotor.shell.unicomcenter.R;

/**
 * @ClassName: AppsLineView
 * @Description: 通用分割线
 */

public class AppsLineView extends BaseView {

    private Context context;

    private Resources resources;

    private View lineView;

    /**
     * Only the attribute constructor exists, so the divider can only be built from a layout or
     * with attributes passed in.
     */
    public AppsLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = this.context.getResources();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the line layout's own root size is ignored, and the fill-parent
        // params on the next lines apply instead.
        lineView = inflater.inflate(R.layout.base_line, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(lineView, layoutParams);
    }
}
