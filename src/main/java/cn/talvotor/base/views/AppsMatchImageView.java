/*
 * Wrapper that inflates the base_match_image layout to fill itself and keeps the AppsImageView
 * found inside it.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.talvotor.shell.unicomcenter.R;

/**
 * @Description: 加载base_match_image布局的图片显示view
 * 
 */
public class AppsMatchImageView extends BaseView {

	/**
	 * Static, so the external storage path is read once when the class loads, and the zhangxin
	 * folder name is added to the end.
	 */
	public static final String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/zhangxin";
	private View view;
	private AppsImageView matchImage;
	private Context context;
	
	public AppsMatchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.base_match_image, null);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(view, layoutParams);
		
		// The cast needs the view with this id in the layout to be an AppsImageView, or
		// construction throws ClassCastException.
		matchImage = (AppsImageView)view.findViewById(R.id.apps_match_image_view);
		
	}
}
