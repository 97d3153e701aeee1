/*
 * ViewPager that watches vertical finger movement and reports it through a RefreshCallback. While
 * a touch is being considered for interception, each move of more than 10 px calls onLoadMore, and
 * a lift calls onReset. When the pager itself handles the touch, the lift calls onRefresh. Every
 * callback is skipped while scrollListener is null, and the pager's own paging behaviour is kept
 * because every path ends in the super call.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AppsHomeViewPage extends ViewPager{

	private RefreshCallback scrollListener;
	float totalDeltaY = 0;
	float lastY = 0;
	float downY = 0;

	public AppsHomeViewPage(Context context) {
		super(context);
	}

	public AppsHomeViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture resets the running total and starts both reference points at the
            // finger's screen Y.
            totalDeltaY = 0;
            lastY = event.getRawY();
            downY = event.getRawY();
            break;

        // Lifting the finger during interception calls onReset, separate from the onRefresh call
        // in onTouchEvent.
        case MotionEvent.ACTION_UP:
            if (scrollListener != null) {
                scrollListener.onReset();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            lastY = event.getRawY();
            // downY advances to each move's position, so each move adds only its own distance.
            // For example, moves at +5 and +8 give 8.
            totalDeltaY += (lastY - downY);
            int scrollY = (int)Math.abs(lastY - downY);
            downY = lastY;
            // onLoadMore fires when a single move covers more than 10 px.
            if (scrollY > 10) {
                if (scrollListener != null) {
                    scrollListener.onLoadMore();
                }
            }
            break;
        }
        // Tracking never changes the answer, so horizontal paging still decides whether the pager
        // takes the touch.
        return super.onInterceptTouchEvent(event);
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // Only ACTION_UP is handled here, and it calls onRefresh once the pager is handling the
        // touch itself.
        case MotionEvent.ACTION_UP:
            if (scrollListener != null) {
                scrollListener.onRefresh();
            }
            break;

        default:
            break;
        }
        return super.onTouchEvent(event);
    }
}
