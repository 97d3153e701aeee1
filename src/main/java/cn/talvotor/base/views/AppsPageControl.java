package cn.talvotor.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.talvotor.base.utilities.BitmapCache;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that displays page dots.
 */
public class AppsPageControl extends LinearLayout {
    private List pageList = new ArrayList();

    // Page position currently being shown:
    private int currentPage = 0;

    private int pageCount = 0;

    // Which drawables to use for the paging dots:
    private int[] dotDrawableIds = { R.drawable.pagedot, R.drawable.currentpagedot };

    // The bitmaps corresponding to the paging dots:
    private Bitmap[] dotBitmaps = new Bitmap[2];

    private Context context;

    public AppsPageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadDots();
    }

    /**
     * Public, so it can be called again; it reloads both dots through BitmapCache and keeps them
     * centred at the bottom.
     */
    public void loadDots() {
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotBitmaps[0] = BitmapCache.getInstance().loadRawBitmap(context, dotDrawableIds[0]);
        dotBitmaps[1] = BitmapCache.getInstance().loadRawBitmap(context, dotDrawableIds[1]);
    }

}
