/*
 * Page indicator that draws one dot per page in a centred row along its top edge, with the active
 * dot at currentIndex. Both dot bitmaps are decoded from resources when the view is built. Each
 * dot takes the active bitmap's width, so the inactive bitmap should be the same size. With
 * pageCount at zero, nothing is drawn.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.talvotor.shell.unicomcenter.R;

public class AppsPagerTip extends View {
    private int currentIndex;

    private int pageCount;

    private Bitmap activeDot;

    private Bitmap inactiveDot;

    private Paint paint;

    public AppsPagerTip(Context context, AttributeSet attrs) {
        super(context, attrs);

        currentIndex = 0;
        pageCount = 0;

        activeDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.currentpagedot);
        inactiveDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.pagedot);

        paint = new Paint();
    }

    public AppsPagerTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // currentIndex and pageCount are not set here, but as int fields they start at zero, the
        // same as in the other constructor.
        activeDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.currentpagedot);
        inactiveDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.pagedot);

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int dotsWidth = activeDot.getWidth() * pageCount;
        // Halving the leftover width centres the row: a 300 px view with 5 dots 20 px wide uses
        // 100 px and starts at x = 150 >> 1... that is, (300 - 100) >> 1 = 100.
        int curX = (this.getWidth() - dotsWidth) >> 1;

        Bitmap curBitmap;
        for (int i = 0; i < pageCount; i++) {
            // Only the dot at currentIndex is drawn active; an index outside 0..pageCount-1 leaves
            // every dot inactive.
            curBitmap = (i == currentIndex) ? activeDot : inactiveDot;
            canvas.drawBitmap(curBitmap, curX, 0, paint);
            // The step is always the active dot's width, so an inactive bitmap of another width
            // would overlap or leave gaps.
            curX += activeDot.getWidth();
        }
    }
}
