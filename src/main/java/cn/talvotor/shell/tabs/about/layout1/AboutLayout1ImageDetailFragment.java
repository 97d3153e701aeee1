/*
 * Shows the help-center page pushed from the About tab: one image view sized to the screen width,
 * with the tab bar hidden and the help-center title set on each resume. Clicks are accepted but
 * nothing is done with them.
 */
package cn.talvotor.shell.tabs.about.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.talvotor.base.AppsNormalFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.BitmapCache;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

@SuppressLint("ValidFragment")
public class AboutLayout1ImageDetailFragment extends AppsNormalFragment implements View.OnClickListener {

	private Context context;
	private Home_PageLayout15FragmentActivity parentActivity;
	private ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cached for the BitmapCache call in onCreateView.
		context = getActivity();

		super.onCreate(savedInstanceState);

        // The parent activity must be a Home_PageLayout15FragmentActivity; onResume calls
        // hideTabBar on it.
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.fragment_tabs_about_layout1_image_detail_view, container, false);
		imageView = (ImageView) layout.findViewById(R.id.imageview);
		// Only the bitmap's dimensions are used here; if it fails to load, the image view keeps
		// the size given in the layout.
		Bitmap bitmap = BitmapCache.getInstance().loadRawBitmap(context, R.drawable.help_image);
		// Example: for a 600x900 bitmap on a screen 1080 pixels wide, 900 / 600 = 1.5, and 1.5 ×
		// 1080 gives a height of 1620. The float cast keeps integer division from truncating the
		// ratio to 1.
		if(bitmap != null) {
			// scale the image to the screen width, keeping its aspect ratio
			int imageHeight = (int)((float) bitmap.getHeight() / bitmap.getWidth() * AppsSplashActivity.screenWidth);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, imageHeight);
			imageView.setLayoutParams(layoutParams);
		}

		return layout;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();

        // The title is set on every resume, so it returns when this page comes back into view.
        super.setTitle(AppUtils2.getString(getActivity(), R.string.help_center));
	}
}
