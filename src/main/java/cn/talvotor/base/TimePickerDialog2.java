/*
 * Bottom-anchored dialog with two wheels. The first lists years from 2014 up to a given year, and
 * the second lists months "01" to "12". The constructor builds and shows the dialog at once
 * through setup. Setup preselects the given year and month, attaches a scroll listener to both
 * wheels, and wires the cancel and confirm views. Confirm reports the two chosen texts to the
 * callback.
 */
package cn.talvotor.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talvotor.base.views.wheelview.WheelView;
import cn.talvotor.base.views.wheelview.adapter.ArrayWheelAdapter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog2 extends AlertDialog {
	private TextView sureButton;
	private TextView cancelButton;
	WheelView hourWheel;
	WheelView minuteWheel;
	
	
	private List getMonths() {
		List ret = new ArrayList();
		// Single digits get a leading zero, so 3 becomes "03" and 11 stays "11".
		for (int i = 1; i < 13; i++) {
			if (i < 10) {
				ret.add("0" + String.valueOf(i));
			} else {
				ret.add(String.valueOf(i));
			}
		}
		return ret;
	}
	
	/**
	 * Years run from 2014 through selYear inclusive, so 2016 gives "2014", "2015", "2016". Any
	 * selYear before 2014 gives an empty list.
	 */
	private List getYears(int selYear) {
		List ret = new ArrayList();
		for (int i = 2014; i <= selYear; i++) {
			ret.add(String.valueOf(i));
		}
		return ret;
	}

	public TimePickerDialog2(Context context, int year, int month, TimeSelectListener callback) {
		super(context);
		setup(context, year, month, callback);
	}


	private void initView(Context context, int defaultYear, int defaultMonth) {
		// A window feature has to be requested before content is added, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		// The content is as wide as the whole display and as tall as its parent.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(windowManager.getDefaultDisplay().getWidth(), WindowManager.LayoutParams.MATCH_PARENT);
		setupWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.base_wheel_time_picker, null);
		cancelButton = (TextView) view.findViewById(R.id.tv_time_picker_cancel);
		sureButton = (TextView) view.findViewById(R.id.tv_time_picker_sure);
		hourWheel = (WheelView) view.findViewById(R.id.wv_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.wv_minute);
		hourWheel.setViewAdapter(new ArrayWheelAdapter(context, (String[])getYears(defaultYear).toArray(new String[getYears(defaultYear).size()])));
		minuteWheel.setViewAdapter(new ArrayWheelAdapter(context, (String[])getMonths().toArray(new String[getMonths().size()])));
		// This selects the index whose year equals defaultYear. Because the list starts at 2014, a
		// defaultYear of 2016 lands on index 2.
		for (int i=0; i<getYears(defaultYear).size(); i++) {
			if (defaultYear == Integer.valueOf((String) getYears(defaultYear).get(i))) {
				hourWheel.setCurrentItem(i);
			}
		}
		// Month 1 maps to index 0, so a defaultMonth of 3 selects "03".
		minuteWheel.setCurrentItem(defaultMonth-1);
		// show() runs before setContentView, so the dialog is already created when the inflated
		// view becomes its content.
		show();
		setContentView(view, layoutParams);
	}



	private void setupWindow() {
		Window window = getWindow();

		window.setWindowAnimations(R.style.dialog_window_anim);
		window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawableResource(android.R.color.transparent);

	}


	/**
	 * Both button listeners call this to close the dialog, and it does nothing if the dialog is
	 * already hidden.
	 */
	final void dismissIfShowing() {
		if (this != null && isShowing()) {
			dismiss();
		}
	}

	/**
	 * Each call inflates a fresh view, shows the dialog, and attaches new listeners to the new
	 * wheels and buttons.
	 */
	public void setup(Context context, int defaultYear, int defaultMonth, TimeSelectListener callback) {
		this.initView(context, defaultYear, defaultMonth);
		WheelScrollListener scrollListener = new WheelScrollListener(this);
		hourWheel.addScrollingListener(scrollListener);
		minuteWheel.addScrollingListener(scrollListener);

		cancelButton.setOnClickListener(new CancelClickListener(this));
		sureButton.setOnClickListener(new ConfirmClickListener(this, callback));

		
	}

	
}
