/*
 * Draws a line chart of bill totals across equal-width columns, one column per item, and reports
 * which column a touch falls in. The four-argument constructor sizes the columns and chart from
 * the screen. onDraw then runs the axis, grid, date-label, column-background and total-line steps
 * in that order, all through one shared Paint. A touch stores its column in selectedIndex, passes
 * it to the ChartIndexListener and invalidates, so the next draw highlights that column.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import cn.talvotor.base.vo.nh.BillChartInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class Billing_CenterChartView extends View{
	private Paint iPaint;
	private int screenWidth;
	private int screenHeight;
	private int columnWidth;
	private int chartHeight;
	private String maxTotal;
	private Bitmap indexBitmap;
	private ChartIndexListener listener;
	/**
	 * Raw list; each element is cast to BillChartInfo when it is drawn.
	 */
	private List items;
	private int startX = 0;
	private int textOffset = 30;
	/**
	 * Column to highlight; -1 means nothing has been touched yet, and the first column is
	 * highlighted instead.
	 */
	private int selectedIndex = -1;
	
	public Billing_CenterChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Billing_CenterChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Only this constructor sets the paint, sizes, items and listener that the draw and touch code
	 * read. Example: a 1080 by 1920 screen gives columnWidth 180 and chartHeight 480.
	 */
	public Billing_CenterChartView(Context context, List items, String maxTotal, ChartIndexListener listener) {
		super(context);
		this.maxTotal = maxTotal;
		this.listener = listener;
		this.items = items;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		columnWidth = 1 * screenWidth / 6;
		chartHeight = 1 * screenHeight / 4;
		iPaint = new Paint();
		indexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.direct_index_selected);
	}
	
	/**
	 * Sets every paint property it uses, because the shared paint still holds the blue, two-pixel
	 * settings from the previous frame's total line.
	 */
	private void drawAxis(Canvas canvas, Paint iPaint) {
		iPaint.setColor(Color.GRAY);
		iPaint.setStrokeWidth(1);
		iPaint.setAntiAlias(true);
		// Horizontal baseline at chartHeight, running one column past the last item.
		canvas.drawLine(startX, chartHeight, columnWidth * (items.size() + 1), chartHeight, iPaint);
	}
	
	private void drawGridLines(Canvas canvas, Paint iPaint) {
		iPaint.setColor(Color.GRAY);
		iPaint.setStrokeWidth(1);
		iPaint.setAntiAlias(true);
		// Lines go only between columns: with n items there are n-1 lines, at x = columnWidth * i.
		for(int i = 1; i < items.size(); i++) {
			canvas.drawLine(columnWidth * i, chartHeight, columnWidth * i, 0, iPaint);
		}
	}
	
	private void drawDateLabels(Canvas canvas, Paint iPaint) {
		iPaint.reset();
		iPaint.setColor(Color.GRAY);
		iPaint.setTextSize(16);
		iPaint.setAntiAlias(true);
		iPaint.setFakeBoldText(false);
		for(int i = 0; i < items.size(); i++) {
			// Each date needs at least three dash-separated parts; the first part is dropped, so
			// the label shows only the second and third.
			String[] strings = ((BillChartInfo)items.get(i)).getDate().split("-");
			canvas.drawText(strings[1] + "-" + strings[2], columnWidth * i + ((columnWidth) / 3), chartHeight + textOffset, iPaint);
		}
	}
	
	private void drawSelectionBackground(Canvas canvas, Paint iPaint) {
		iPaint.reset();
		for(int i = 0; i < items.size(); i++) {
			if(selectedIndex == -1) {
				if(i == 0) {
					iPaint.setColor(Color.argb(255, 207, 210, 211));
				} else {
					iPaint.setColor(Color.WHITE);
				}
				// Each rectangle is inset by one pixel on each side, so the vertical grid lines
				// drawn earlier stay visible between the filled columns.
				canvas.drawRect(columnWidth * i + 1, 0, columnWidth * (i + 1) - 1, chartHeight, iPaint);
			} else {
				if(i == selectedIndex) {
					iPaint.setColor(Color.argb(255, 207, 210, 211));
				} else {
					iPaint.setColor(Color.WHITE);
				}
				canvas.drawRect(columnWidth * i + 1, 0, columnWidth * (i + 1) - 1, chartHeight, iPaint);
			}
		}
			
	}
	
	private void drawTotalLine(Canvas canvas, Paint iPaint) {
		iPaint.reset();
		iPaint.setColor(Color.BLUE);
		iPaint.setAntiAlias(true);
		iPaint.setStrokeWidth(2);
		// A zero maximum is replaced by 1 to avoid dividing by zero; maxTotal must parse as a
		// float.
		float max = Float.valueOf(maxTotal) == 0 ? 1 : Float.valueOf(maxTotal);
		for(int i = 0; i < items.size(); i++) {
			float startX = columnWidth * (i) + (columnWidth/2);
			// y is inverted because screen y grows downward: with chartHeight 480, total 30 and
			// max 120, y = 480 * (1 - 0.25) = 360. Each point sits at its column's centre and
			// joins the next point, so a single item draws no line.
			float startY = chartHeight * (1 - (Float.valueOf(((BillChartInfo)items.get(i)).getTotal())/max));
			if(i != items.size() -1) {
				float stopX = columnWidth * (i + 1) + (columnWidth/2);
				float stopY = chartHeight * (1 - (Float.valueOf(((BillChartInfo)items.get(i + 1)).getTotal())/max));
				canvas.drawLine(startX, startY, stopX, stopY, iPaint);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawAxis(canvas, iPaint);
		drawGridLines(canvas, iPaint);
		drawDateLabels(canvas, iPaint);
		drawSelectionBackground(canvas, iPaint);
		drawTotalLine(canvas, iPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Integer division maps x to a column: with columnWidth 180, a touch at x = 400 selects
		// index 2.
		selectedIndex = (int) (event.getX() / columnWidth);
		listener.onIndexSelected((int) (event.getX() / columnWidth));
		invalidate();
		return super.onTouchEvent(event);
	}

}
