package cn.talvotor.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.util.HashMap;

public class BitmapCache {

	private static String directory = "";
	private static HashMap bitmapMap = new HashMap();

    private static BitmapCache instance = null;
    private BitmapCache() {
        directory = Environment.getExternalStorageDirectory() + "/";
    }
    public static BitmapCache getInstance() {

        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;

    }

	public Bitmap loadRawBitmap(Context context, int resId) {
		return BitmapFactory.decodeStream(context.getResources()
				.openRawResource(resId));
	}

	public Bitmap loadBitmap(Context context, String resName) {
		Bitmap resBitmap = null;
		if (bitmapMap.containsKey(resName)) {
			resBitmap = (Bitmap) bitmapMap.get(resName);
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			resBitmap = BitmapFactory.decodeStream(context.getClassLoader()
					.getResourceAsStream(resName), null, opts);
			bitmapMap.put(resName, resBitmap);
		}
		return resBitmap;
	}

	public String getDirectory(Context context) {
		return directory;
	}
}
