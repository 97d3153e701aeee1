/*
 * Draws a pie chart of string-encoded numbers onto a white canvas, with a colour legend, a value
 * label on each slice, a title and a unit line. The constructor does all preparation up front: it
 * records whether every value is "0" or "0.0", captures the screen size and builds one fill paint
 * per slot. onDraw lays everything out from the screen dimensions, not from the view's own size.
 * The pie starts as a full base circle in the first paint, and arcs for all values but the last
 * are painted on top, so the final slice is whatever part of the circle stays uncovered.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;

/**
 * Data arrives only through the constructor. values and total must be strings Float can parse, and
 * labels needs at least as many entries as values. values must hold 1 to 11 entries, because one
 * paint per value plus one more is coloured from the 12-row sliceColors table.
 */
@SuppressLint("ViewConstructor")
public class PieChartView extends View
{
	/**
	 * 饼图各扇形及色块的画笔
	 */
	private Paint[] slicePaints;

	private int screenWidth;// 屏幕宽
	private int screenHeight;// 屏幕高

	private List values;
	private List labels;

	private String total;

	private String title; // 标题
	private String unit; // 单位

	private Paint valueTextPaint;
	private Paint titleTextPaint = null;
	private float density;

	/**
	 * Stays true only if every value string is exactly "0" or "0.0"; onDraw then splits the circle
	 * equally and ignores total. A string such as "0.00" counts as non-zero here.
	 */
	private boolean allZeroValues = true;
	
	//环状图RGB颜色
	int[][] sliceColors={{39,180,112},{60,165,223},{235,194,61},{207,210,211},{60,165,223},{180,205,230},{255,165,0},{148,159,181},{255,228,196},{52,194,188},{139,105,20},{176,48,96}};

	public PieChartView(Context context, List values , List labels , String total,String title , String unit) 
	{
		super(context);
		
		this.values = values;
		this.labels = labels;
		
		this.total = total;
		this.title = title;
		this.unit = unit;

		density = context.getResources().getDisplayMetrics().density;

		for (int i = 0; i < this.values.size(); i++)
		{
			if (!((String) this.values.get(i)).equals("0.0") && !((String) this.values.get(i)).equals("0"))
			{
				this.allZeroValues = false;
			}
		}

		// Software layering is set because the paints carry a BlurMaskFilter, which the
		// hardware-accelerated pipeline does not render.
		setLayerType(View.LAYER_TYPE_SOFTWARE,null);

		DisplayMetrics metric = getResources().getDisplayMetrics();

		screenHeight = metric.heightPixels;// 屏幕高度(像素)

		screenWidth = metric.widthPixels;// 屏幕宽度(像素)

		//设置环状图周围阴影效果
		BlurMaskFilter mBlur = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.INNER);

		// Paint k takes colour row k of sliceColors. Index 0 fills the base circle and the last
		// legend square, and index i+2 paints the arc and legend square of value i.
		slicePaints = new Paint[this.values.size() + 1];

		for (int i = 0; i < (this.values.size() + 1) ; i++)
		{
			slicePaints[i] = new Paint();
			
			//为环状图着色
			slicePaints[i].setARGB(255 , sliceColors[i][0] , sliceColors[i][1],sliceColors[i][2] );
			slicePaints[i].setStyle(Paint.Style.FILL);
			
			slicePaints[i].setStrokeWidth(4);
			slicePaints[i].setMaskFilter(mBlur);
		}

		titleTextPaint = new Paint();
		titleTextPaint.setColor(Color.BLACK);
		//文字大小
		titleTextPaint.setTextSize(25);

		valueTextPaint = new Paint();
		valueTextPaint.setColor(Color.WHITE);
		valueTextPaint.setTextSize(20);
	}

	@Override
	@SuppressLint("DrawAllocation") public void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.WHITE);

		//创建一个正方形是为了实现一个两个外圆圈是一个同样参数大小的环形图
		float x1 = screenWidth / 3;
		// The centre sits at a third of the screen width and a quarter of its height, with a
		// radius of a sixth of the height. The integer divisions drop remainders, so a 1080x1920
		// screen gives centre (360, 480) and radius 320. area is the circle's bounding square, so
		// each wedge from drawArc matches the circle.
		float y1 = screenHeight / 4;
		float radius1 = (float) (screenHeight / 6);
		RectF area = new RectF(x1 - radius1, y1 - radius1, 
							   x1 + radius1, y1 + radius1);
		Path path;
		
		path = new Path();

		path.addCircle(x1, y1, radius1, Path.Direction.CW);
		// Filling the whole circle first is what gives the last value its slice: the loops below
		// draw only the first size-1 values, and the rest of this colour stays visible.
		canvas.drawPath(path, slicePaints[0]);

		// 第一个扇形的起始角度
		float fromAngle = 0.0f;

		{
			float drawAngle;
			
			// The legend column starts at two thirds of the width. Row i's 30-pixel square spans
			// startY+40i-30 to startY+40i, and its label sits 40 pixels right on the same
			// baseline.
			float startX = screenWidth * 2 / 3;
			float startY = screenHeight * 1 / 5;

			/**
			 * 绘制图形
			 */
			int i = 0;
			
			if(this.allZeroValues)
			{
				// Equal split: each slice is 360/size rounded to two decimals. For example, 7
				// values give 5142.857, rounded to 5143, so 51.43 degrees. Angles start at 3
				// o'clock and grow clockwise.
				for (i = 0; i < this.values.size() - 1; i++)
				{
					
					//确保环状图绘点小数点后有两位，防止误差
					drawAngle = Math.round((360f / values.size() * 100)) / 100f;
					
					canvas.drawArc(area, fromAngle, drawAngle, true, slicePaints[(i + 2)]);
					
					//绘制环状图右方色块
					canvas.drawRect(startX, i * 40 + startY, startX + 30, (i * 40) + (startY - 30), slicePaints[(i + 2)]);
					
					//绘制环状图右方色块后面的文字
					canvas.drawText((String) this.labels.get(i), startX + 40, i * 40 + startY, titleTextPaint);
					
					//绘制环状图扇形中的数值
					int dx = (int) (Math.cos(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
					// Each number sits at 60% of the radius along the slice's middle angle. A
					// slice from 0 to 90 degrees uses 45 degrees, so dx and dy are both about 0.42
					// times the radius, down and to the right because canvas y grows downward.
					int dy = (int) (Math.sin(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
					canvas.drawText((String) this.values.get(i), x1 + dx, y1 + dy, valueTextPaint);

					fromAngle += drawAngle;
				}
			}
			else
			{
				// Proportional split: angle = value / total * 360, rounded to two decimals. So
				// "25" out of a total of "100" gives 90.00 degrees.
				for (i = 0; i < this.values.size() - 1; i++)
				{
					//确保环状图绘点小数点后有两位，防止误差
					drawAngle = Math.round((Float.valueOf((String) this.values.get(i)).floatValue() / 
										   Float.valueOf(this.total).floatValue() * 360.0F) * 100) / 100.0f;
					
					canvas.drawArc(area, fromAngle, drawAngle, true, slicePaints[(i + 2)]);
					
					//绘制环状图右方色块
					canvas.drawRect(startX, i * 40 + startY, startX + 30, (i * 40) + (startY - 30), slicePaints[(i + 2)]);
					
					canvas.drawText((String) this.labels.get(i), startX + 40, i * 40 + startY, titleTextPaint);

					//绘制环状图扇形中的数值
					if(i == 0)
					{
						if(i == values.size() - 1)
						{
							int dx = (int) (Math.cos(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
   							int dy = (int) (Math.sin(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
   							canvas.drawText((String) this.values.get(i), x1 + dx, y1 + dy, valueTextPaint);
						}
						else
						{
							// A zero value still gets a legend row, but its empty wedge gets no
							// number.
							if (Float.valueOf((String) this.values.get(i)).floatValue() != 0)
							{
								int dx = (int) (Math.cos(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
								int dy = (int) (Math.sin(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
								canvas.drawText((String) this.values.get(i), x1 + dx, y1 + dy, valueTextPaint);
							}
						}
					}
					else
					{
						if (Float.valueOf((String) this.values.get(i)).floatValue() != 0)
						{
							int dx = (int) (Math.cos(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
							int dy = (int) (Math.sin(Math.toRadians(fromAngle + (drawAngle / 2))) * radius1 * 0.6);
							canvas.drawText((String) this.values.get(i), x1 + dx, y1 + dy, valueTextPaint);
						}
					}
					// fromAngle adds up the rounded angles, so after the loop it marks where the
					// last slice begins.
					fromAngle += drawAngle;
				}
			}
			
			// After either loop, i equals size-1, so the last legend row uses paint 0, the same
			// colour as the base circle that forms that slice.
			canvas.drawRect(startX, i * 40 + startY, startX + 30, i * 40 + (startY - 30), slicePaints[0]);
			canvas.drawText((String) this.labels.get(i), startX + 40, i * 40 + startY, titleTextPaint);

			// The last slice takes whatever angle is left. Values 25 and 75 of 100 leave 360 - 90
			// = 270 degrees, and their label goes at 90 + 135 = 225 degrees.
			float lastSliceAngle = 360.0F - fromAngle;
			if(this.allZeroValues)
			{
				int dx = (int) (Math.cos(Math.toRadians(fromAngle + (lastSliceAngle / 2))) * radius1 * 0.6);
				int dy = (int) (Math.sin(Math.toRadians(fromAngle + (lastSliceAngle / 2))) * radius1 * 0.6);
				canvas.drawText((String) this.values.get(i), x1 + dx, y1 + dy, valueTextPaint);
			}
			else
			{
				if (Float.valueOf((String) this.values.get(i)).floatValue() != 0)
				{
					int dx = (int) (Math.cos(Math.toRadians(fromAngle + (lastSliceAngle / 2))) * radius1 * 0.6);
					int dy = (int) (Math.sin(Math.toRadians(fromAngle + (lastSliceAngle / 2))) * radius1 * 0.6);
					canvas.drawText((String) this.values.get(i), x1 + dx, y1 + dy, valueTextPaint);
				}
			}
			
			//绘制标题和单位
			canvas.drawText(this.title, screenWidth * 1 / 8, screenHeight * 1 / 13, this.titleTextPaint);
			// The unit line's baseline sits 40 pixels above the top of the first legend square.
			canvas.drawText("单位：" + this.unit, startX + 40, startY - 30 - 40, this.titleTextPaint);
		}
	}
}
