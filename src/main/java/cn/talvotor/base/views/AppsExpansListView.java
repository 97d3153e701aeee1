/*
 * Subclass of AppsBaseView that keeps its context and two flags, expanded starting false and
 * collapsible starting true, and declares itself a click listener whose onClick body is empty.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.talvotor.base.AppsBaseView;

public class AppsExpansListView extends AppsBaseView implements View.OnClickListener {

    private boolean expanded = false;

    private boolean collapsible = true;

    private Context context;

    public AppsExpansListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
    }

}
