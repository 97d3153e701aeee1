/*
 * Builds wheel item views that show text from getItemText. An itemResource of -1 creates a plain
 * TextView in code, 0 creates no view, and any other value inflates that layout; a textResource of
 * 0 means the item view itself is the TextView, otherwise the TextView is looked up by ID. A
 * passed-in convertView is reused as it is, and only its text changes.
 */
package cn.talvotor.base.views.wheelview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractTextWheelAdapter extends BaseWheelAdapter {
	
	protected LayoutInflater inflater;
	protected int itemResource;
	protected int textResource;
	protected int emptyItemResource;
	
	private int textColor = 0xFF101010;
	private int textSize = 24;
	protected Context context;


	protected AbstractTextWheelAdapter(Context context) {
		this(context, -1);
	}
	
	protected AbstractTextWheelAdapter(Context context, int itemResource) {
		this(context, itemResource, 0);
	}
	
	protected AbstractTextWheelAdapter(Context context, int itemResource, int textResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.textResource = textResource;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private View createItemView(int resource,ViewGroup parent) {
		switch(resource){
		case -1:
			return new TextView(context);
		case 0:
			return null;
		default:
			return  inflater.inflate(resource, parent,false);
		}
	}

	/**
	 * A zero resource on a non-TextView gives null, so getItem returns the view without setting
	 * text; a found view of another type becomes an IllegalStateException.
	 */
	private TextView findTextView(View view, int resource) {
		try {
			return resource == 0 && view instanceof TextView ? (TextView)view :
				resource != 0 ? (TextView)view.findViewById(resource) :
				null;
		} catch (ClassCastException e) {
			throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
	}
	
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			View view = (convertView == null)? createItemView(this.itemResource,
					parent) : convertView;
			TextView textView = findTextView(view, textResource);
			if (textView != null) {
				CharSequence text = getItemText(index);
				// A null text is shown as an empty string.
				if (text == null) {
					text = "";
				}
				textView.setText(text);

				// Styling applies only to code-built TextViews; inflated layouts keep their own.
				if (itemResource == -1) {
					configureTextView(textView);
				}
			}
			return view;
		}
		return null;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		View view = (convertView == null) ? createItemView(
				this.emptyItemResource, parent) : convertView;
		// With the default emptyItemResource of 0, createItemView returns null, so the empty item
		// is null unless a convertView is given.
		if (emptyItemResource == -1 && view instanceof TextView) {
			configureTextView((TextView) view);
		}
		return view;
	}

	/**
	 * Gets text for specified item
	 * @param index the item index
	 * @return the text of specified items
	 */
	protected abstract CharSequence getItemText(int index);

	/**
	 * Gives code-built TextViews dark text, centered gravity, size 24 sp, a single line and a bold
	 * sans-serif face.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
		view.setTypeface(Typeface.SANS_SERIF , Typeface.BOLD);
	}
}
