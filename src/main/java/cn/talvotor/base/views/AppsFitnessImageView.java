/*
 * Image holder with a loading spinner behind the picture. It stacks two full-size children in a
 * RelativeLayout: first a centred LinearLayout holding a 20 dp small progress bar that starts
 * hidden, then a LinearLayout holding an ImageView that fills it. Because the content layer is
 * added second it draws above the spinner layer. The image keeps ImageView's default scaling,
 * unlike the centred, unscaled image in AppsImageView. The public width, height and offset fields
 * and the loader are set up here, and the spinner is left hidden.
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
 * 图片显示控件，带有隐藏的加载进度条
 */
public class AppsFitnessImageView extends RelativeLayout {

	/**图片显示控件*/
	public ImageView image;

	private Context context;
	private ProgressBar progressBar;
	private LinearLayout contentLayout;
	
	/**图片宽度*/
	public int imageWidth = 0;
	
	/**图片高度*/
	public int imageHeight = 0;
	
	public int imageOffset = 0;
	
	/**图片辅助加载类*/
    private BaseImageLoader imageHelper = new BaseImageLoader();

	public AppsFitnessImageView(Context context) {
		super(context);
		initLayout(context);
	}
	
	public AppsFitnessImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		initLayout(context);
	}
	
	public AppsFitnessImageView(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		initLayout(context);
	}
	
	/**
	 * 初始化Layout
	 * @param context
	 */
	private void initLayout(Context context){
		// All three constructors end here, so the context and child views are set up the same way
		// however the view is created.
		this.context = context;
		
		// 背景布局
		LinearLayout backgroupLayout=new LinearLayout(this.context);
        LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        // Added first, so this layer sits at the bottom of the RelativeLayout's drawing order.
        this.addView(backgroupLayout, layoutParams);
        backgroupLayout.setGravity(Gravity.CENTER);
        // **********************************************************************progressBar var
        progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
		// dip2px turns 20 dp into pixels for the current screen, so the spinner keeps the same
		// physical size on any density.
		android.widget.LinearLayout.LayoutParams progresBarLayoutParams= new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 20),
		        												   DensityUtils.dip2px(this.context, 20));
		backgroupLayout.addView(progressBar, progresBarLayoutParams);
		// GONE rather than INVISIBLE, so the hidden spinner takes no space in the centred layer.
		progressBar.setVisibility(View.GONE);
		
		// **********************************************************************content layout
        image = new ImageView(this.context);
        contentLayout=new LinearLayout(this.context);
        LayoutParams contentLayoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        // Added after the spinner layer, so the image draws on top and hides the spinner wherever
        // it is opaque.
        this.addView(contentLayout, contentLayoutParams);
        android.widget.LinearLayout.LayoutParams imageLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        contentLayout.addView(image, imageLayoutParams);
        
        backgroupLayout.setBackgroundColor(Color.TRANSPARENT);
        
	}
}
