/*
 * Holds image-loading state: a shared sample size, a raw cache map, the default 160 dpi density
 * and a five-thread pool created per instance.
 */
package cn.talvotor.base.utilities;

import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseImageLoader {

	public static int sampleSize = 1;

	private final int density = DisplayMetrics.DENSITY_DEFAULT;

	public HashMap cache = new HashMap();

	private ExecutorService threadPool;

	protected static BaseImageLoader instance = null;

	public BaseImageLoader() {
		this.threadPool = Executors.newFixedThreadPool(5);
	}
}
