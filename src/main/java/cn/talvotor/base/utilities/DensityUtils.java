package cn.talvotor.base.utilities;

import android.content.Context;

/**
 * Converts dip values to pixels for the screen's density.
 */
public class DensityUtils {

	/**
	 * Rounds to the nearest pixel, e.g. 51 dip at density 2.0 gives 102 and -51 gives -102.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(dipValue * scale);
	}
}
