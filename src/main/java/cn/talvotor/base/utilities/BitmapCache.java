/*
 * Decodes bitmaps either from a raw resource id or from a class-loader resource path. Only the
 * path-based loads are memoised, in a static map keyed by the name. A lazily created singleton
 * also records the external storage root as a directory string.
 */
package cn.talvotor.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class BitmapCache {

	private static String directory = "";
	private static HashMap bitmapMap = new HashMap();

    private static BitmapCache instance = null;
    private BitmapCache() {
        // The directory is static but is set only here, so it stays empty until getInstance has
        // run once.
        directory = Environment.getExternalStorageDirectory() + "/";
    }
    public static BitmapCache getInstance() {

        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;

    }

	public Bitmap loadRawBitmap(Context context, int resId) {
		// Raw resources are decoded on every call and never enter bitmapMap.
		InputStream in = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			closeStream(in);
		}
	}

	private static void closeStream(InputStream in) {
		if (in != null) {
			try {
				// A failure on close is swallowed because the bitmap has already been decoded.
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public Bitmap loadBitmap(Context context, String resName) {
		Bitmap resBitmap = null;
		// containsKey is used rather than a null check, so a name whose decode returned null stays
		// cached as null and is never retried.
		if (bitmapMap.containsKey(resName)) {
			resBitmap = (Bitmap) bitmapMap.get(resName);
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// ARGB_8888 keeps four bytes per pixel.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			// The name is a class-loader path inside the app package, not an Android resource id.
			InputStream in = context.getClassLoader().getResourceAsStream(resName);
			try {
				resBitmap = BitmapFactory.decodeStream(in, null, opts);
			} finally {
				closeStream(in);
			}
			bitmapMap.put(resName, resBitmap);
		}
		return resBitmap;
	}

	public String getDirectory(Context context) {
		return directory;
	}
}
