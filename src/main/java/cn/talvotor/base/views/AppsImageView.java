/*
 * Image holder that draws its picture centred and unscaled over a hidden loading spinner. Inside a
 * RelativeLayout it first adds a full-size centred LinearLayout with a 20 dp small progress bar
 * set to GONE, then adds the ImageView directly, filling the parent. The image is added last, so
 * it draws over the spinner layer. The public image, width and height fields and the loader are
 * set up per instance, and the spinner starts hidden.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.talvotor.base.utilities.BaseImageLoader;
import cn.talvotor.base.utilities.DensityUtils;

/**
 * 图片显示控件，图片居中显示，带有隐藏的加载进度条
 */
public class AppsImageView extends RelativeLayout {

	/**图片显示控件*/
	public ImageView image;

	private Context context;
	private ProgressBar progressBar;
	
	/**图片宽度*/
	public int imageWidth = 0;
	
	/**图片高度*/
	public int imageHeight = 0;
	
	/**图片辅助加载类*/
    private BaseImageLoader imageHelper = new BaseImageLoader();

	public AppsImageView(Context context) {
		super(context);
		initLayout(context);
	}
	
	public AppsImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		initLayout(context);
	}
	
	public AppsImageView(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		initLayout(context);
	}
	
	/**
	 * 初始化Layout
	 * @param context
	 */
	private void initLayout(Context context){
		// Every constructor calls this, so the layout is the same whether the view comes from code
		// or from a layout.
		this.context = context;
		
		// 背景布局
		LinearLayout backgroupLayout=new LinearLayout(this.context);
        LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        // The spinner layer goes in first and so sits lowest in the drawing order.
        this.addView(backgroupLayout, layoutParams);
        backgroupLayout.setGravity(Gravity.CENTER);
        // **********************************************************************progressBar var
        progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
		// 20 dp converted with dip2px keeps the spinner the same physical size on any screen
		// density.
		android.widget.LinearLayout.LayoutParams progresBarLayoutParams= new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 20),
		        												   DensityUtils.dip2px(this.context, 20));
		backgroupLayout.addView(progressBar, progresBarLayoutParams);
		progressBar.setVisibility(View.GONE);
		
		// **********************************************************************content layout
        image = new ImageView(this.context);
        LayoutParams contentLayoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        // CENTER places the bitmap in the middle at its own size: a 50 by 50 bitmap in a 200 by
        // 200 view is drawn at 50 px from each edge, and a bitmap larger than the view is cropped.
        image.setScaleType(ImageView.ScaleType.CENTER);
        // The image goes straight into the RelativeLayout, unlike AppsFitnessImageView, which
        // wraps it in a LinearLayout.
        this.addView(image, contentLayoutParams);
        
        backgroupLayout.setBackgroundColor(Color.TRANSPARENT);
	}
}
