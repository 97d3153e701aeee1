/*
 * Builds every list row in code instead of inflating a layout. Each row is a card with a
 * nine-patch background from an asset, a 45dp image decoded from the cached attachment's local
 * file, two single-line ellipsized texts, a row of three 18dp icons from another asset, and an
 * empty right-aligned TextView. A passed-in view is reused only when its tag is the very item for
 * that position. Asset names and the error message come from the three-entry STRINGS table built
 * by the static initializer.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.c.CachedPushMessage;
import cn.jpush.android.c.PushMessage;
import cn.jpush.android.d.Logger;
import cn.jpush.android.d.PushUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PushListAdapter extends ArrayAdapter
{
    /**
     * Entry 0 names the background asset, entry 1 is the exception message used when it fails to
     * decode, and entry 2 names the icon asset.
     */
    private static final String[] STRINGS;
    private Context context;

    /**
     * The resource argument i is ignored and Integer.MIN_VALUE is passed instead; getView builds
     * its own views and never uses a resource id.
     */
    public PushListAdapter(Context context1, int i, List list)
    {
        super(context1, Integer.MIN_VALUE, list);
        context = null;
        context = context1;
    }

    /**
     * The tag check compares references, so a recycled row built for another message object is
     * rebuilt from scratch.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row built for another message is built again for this one.
        if(view == null || view.getTag() != getItem(i))
        {
            PushMessage pushmessage = (PushMessage)getItem(i);
            // 5dp of padding on every side of the inner column.
            int j = PushUtils.dpToPx(context, 5F);
            FrameLayout framelayout = new FrameLayout(context);
            view = framelayout;
            view.setTag(pushmessage);
            LinearLayout linearlayout = new LinearLayout(context);
            linearlayout.setPadding(j, j, j, j);
            linearlayout.setOrientation(1);
            float f;
            int k;
            android.widget.LinearLayout.LayoutParams layoutparams;
            LinearLayout linearlayout1;
            android.widget.LinearLayout.LayoutParams layoutparams1;
            ImageView imageview;
            Bitmap bitmap;
            LinearLayout linearlayout2;
            TextView textview;
            TextView textview1;
            android.widget.LinearLayout.LayoutParams layoutparams2;
            RelativeLayout relativelayout;
            android.widget.LinearLayout.LayoutParams layoutparams3;
            LinearLayout linearlayout3;
            int l;
            RelativeLayout.LayoutParams layoutparams4;
            RelativeLayout.LayoutParams layoutparams5;
            LinearLayout.LayoutParams layoutparams6;
            FrameLayout.LayoutParams layoutparams7;
            try
            {
                // If open throws IOException, the catch swallows it and the row has no background.
                // If decoding returns null, the RuntimeException is not an IOException, so it
                // escapes getView.
                InputStream inputstream = context.getResources().getAssets().open(STRINGS[0]);
                Bitmap bitmap1 = BitmapFactory.decodeStream(inputstream);
                if(bitmap1 != null)
                {
                    NinePatchDrawable ninepatchdrawable = new NinePatchDrawable(context.getResources(), new NinePatch(bitmap1, bitmap1.getNinePatchChunk(), null));
                    framelayout.setBackgroundDrawable(ninepatchdrawable);
                    inputstream.close();
                } else
                {
                    throw new RuntimeException(STRINGS[1]);
                }
            }
            catch(IOException ioexception) { }
            layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
            linearlayout1 = new LinearLayout(context);
            linearlayout1.setOrientation(0);
            linearlayout.addView(linearlayout1, layoutparams);
            imageview = new ImageView(context);
            imageview.setBackgroundColor(Color.GREEN);
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            // Every item must be a CachedPushMessage, or this cast throws. If the file is missing
            // or undecodable, bitmap is null and the green background shows in the 45dp square.
            bitmap = BitmapFactory.decodeFile(((CachedPushMessage)pushmessage).attachment.localPath);
            if(bitmap != null)
                imageview.setImageBitmap(bitmap);
            k = PushUtils.dpToPx(context, 45F);
            layoutparams1 = new android.widget.LinearLayout.LayoutParams(k, k);
            linearlayout1.addView(imageview, layoutparams1);
            linearlayout2 = new LinearLayout(context);
            linearlayout2.setOrientation(1);
            textview = new TextView(context);
            // setTextSize(float) is in scaled pixels, so the first line is 22sp while the second
            // keeps the default size.
            f = 22F;
            textview.setTextSize(f);
            textview.setSingleLine();
            textview.setEllipsize(TextUtils.TruncateAt.END);
            textview.setText(pushmessage.messageId);
            linearlayout2.addView(textview);
            textview1 = new TextView(context);
            textview1.setSingleLine();
            textview1.setEllipsize(TextUtils.TruncateAt.END);
            textview1.setText(pushmessage.messageId);
            linearlayout2.addView(textview1);
            layoutparams2 = new android.widget.LinearLayout.LayoutParams(-2, -2);
            // 16 is Gravity.CENTER_VERTICAL, centring the text column against the image.
            layoutparams2.gravity = 16;
            layoutparams2.leftMargin = PushUtils.dpToPx(context, 5F);
            layoutparams2.rightMargin = PushUtils.dpToPx(context, 5F);
            linearlayout1.addView(linearlayout2, layoutparams2);
            relativelayout = new RelativeLayout(context);
            l = PushUtils.dpToPx(context, 18F);
            layoutparams3 = new android.widget.LinearLayout.LayoutParams(l, l);
            linearlayout3 = new LinearLayout(context);
            linearlayout3.setOrientation(0);
            // Opens the icon asset afresh for each of the three icons. If opening fails, the error
            // is logged and an empty ImageView is still added, so the row always keeps three 18dp
            // slots.
            for(int i1 = 0; i1 < 3; i1++)
            {
                ImageView imageview1 = new ImageView(context);
                try
                {
                    Bitmap bitmap2 = BitmapFactory.decodeStream(context.getAssets().open(STRINGS[2]));
                    imageview1.setImageBitmap(bitmap2);
                }
                catch(IOException ioexception2)
                {
                    PushListAdapter.class.getSimpleName();
                    ioexception2.getMessage();
                    Logger.error();
                }
                linearlayout3.addView(imageview1, layoutparams3);
            }

            layoutparams4 = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 9 and 15 align to the parent's left and centre vertically; -1 is
            // RelativeLayout.TRUE. Rule 11, below, aligns the empty TextView to the right.
            layoutparams4.addRule(9, -1);
            layoutparams4.addRule(15, -1);
            relativelayout.addView(linearlayout3, layoutparams4);
            layoutparams5 = new RelativeLayout.LayoutParams(-2, -2);
            layoutparams5.addRule(11, -1);
            layoutparams5.addRule(15, -1);
            relativelayout.addView(new TextView(context), layoutparams5);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the icon bar spans the row width.
            layoutparams6 = new LinearLayout.LayoutParams(-1, -2);
            layoutparams6.topMargin = PushUtils.dpToPx(context, 5F);
            linearlayout.addView(relativelayout, layoutparams6);
            layoutparams7 = new FrameLayout.LayoutParams(-1, -2);
            // 17 is Gravity.CENTER; the single 2dp value is copied to all four margins.
            layoutparams7.gravity = 17;
            layoutparams7.topMargin = PushUtils.dpToPx(context, 2F);
            layoutparams7.leftMargin = layoutparams7.topMargin;
            layoutparams7.bottomMargin = layoutparams7.topMargin;
            layoutparams7.rightMargin = layoutparams7.topMargin;
            framelayout.addView(linearlayout, layoutparams7);
        }
        // Returns either the freshly built frame or the passed-in view when its tag already
        // matched.
        return view;
    }

    // Decodes the obfuscated string table.
    static 
    {
		// Fills three entries the same way as the table in LinkWebViewClient, with its own
		// five-key cycle: default stores entry 0, case 0 stores entry 1, and case 1 stores entry
		// 2, then publishes the array to STRINGS.
		String[] as = new String[3];
		int index = 0;
		String s = "";
		int i = -1;

		outer:
		while (true){
			char[] cs = s.toCharArray();
			int j = cs.length;
			boolean flag;
			int l = 0;
			if (j <= 1)
				flag = false;
			else
				flag = true;

			while (true) {
				if (!flag) {
					int k = l;
					while (true) {
						char c = cs[l];
						int key;
						switch (k % 5) {
						case 0:key = 71;break;
						case 1:key = 24;break;
						case 2:key = 11;break;
						case 3:key = 102;break;
						default:key = 60;
						}
						int xored = key ^ c;
						cs[l] = (char) xored;
						l = k + 1;
						if (j != 0)
							break;
						k = l;
						l = j;
					}
					flag = true;
				} else if (j <= l) {

					String result = new String(cs).intern();

					switch (i) {
					default:
						as[index] = result;
						index = 1;
						s = "";
						i = 0;
						continue outer;
					case 0:
						as[index] = result;
						index = 2;
						s = "";
						i = 1;
						continue outer;
					case 1:
						as[index] = result;
						STRINGS = as;
						break outer;
					}
				} else {
					flag = false;
				}
			}
		}
    }
}
