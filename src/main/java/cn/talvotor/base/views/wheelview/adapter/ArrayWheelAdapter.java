/*
 * Wheel adapter over an Object array that uses code-built TextViews; an element's text is the
 * element itself when it is a CharSequence, else its toString result.
 */
package cn.talvotor.base.views.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter extends AbstractTextWheelAdapter {
	
	private Object[] items;
	
	public ArrayWheelAdapter(Context context, Object[] items) {
		super(context);
		

		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
	
	@Override
	public CharSequence getItemText(int index) {
		CharSequence text = null;
		// An out-of-range index gives null text.
		if (index >= 0 && index < items.length) {
			Object item = items[index];
			if (item instanceof CharSequence) {
				text = (CharSequence)item;
			} else {
				text = item.toString();
			}
		}
		return text;
	}
}
