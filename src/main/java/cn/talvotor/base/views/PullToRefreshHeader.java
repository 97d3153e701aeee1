/*
 * Header strip for pull-to-refresh views that shows a status text, a rotating arrow, a progress
 * spinner and a last-updated time. The owner drives it through four states: resetState and
 * showPullState show the pull text, showReleaseState swaps in the release text and turns the arrow
 * up, and showLoadingState hides the arrow in favour of the spinner. Every state change except
 * showPullState stamps the time view with the current time.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Date;

public class PullToRefreshHeader extends FrameLayout {
	private final TextView textView;

	private final ImageView arrowView;

	private final ProgressBar progressBar;

	private final TextView timeView;

	private final Animation flipUpAnim;

	private final Animation flipDownAnim;

	private String releaseText;

	private String pullText;

	private String loadingText;

	/**
	 * Inflates the header layout straight into this FrameLayout, so header and this are the same
	 * view group, and keeps the three texts given for later state changes.
	 */
	public PullToRefreshHeader(Context context, int mode, String releaseText, String pullText, String loadingText) {
		super(context);
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_pull_to_refresh_header, this);
		textView = ((TextView) header.findViewById(R.id.pull_to_refresh_text));
		arrowView = ((ImageView) header.findViewById(R.id.pull_to_refresh_image));
		progressBar = ((ProgressBar) header.findViewById(R.id.pull_to_refresh_progress));
		timeView = ((TextView) header.findViewById(R.id.xlistview_header_time));
		final LinearInterpolator interpolator = new LinearInterpolator();
		// The arrow turns about its own centre. It flips up 180 degrees
		// in 150 ms and holds the end pose.
		flipUpAnim = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipUpAnim.setInterpolator(interpolator);
		flipUpAnim.setDuration(150L);
		flipUpAnim.setFillAfter(true);
		flipDownAnim = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipDownAnim.setInterpolator(interpolator);
		flipDownAnim.setDuration(150L);
		flipDownAnim.setFillAfter(true);
		this.releaseText = releaseText;
		this.pullText = pullText;
		this.loadingText = loadingText;
		// Every mode value, 2 or otherwise, shows the pull-down arrow.
		switch (mode) {
			case 2:
				this.arrowView.setImageResource(R.drawable.apps_refresh_view_pull_down);
				break;

			default:
				this.arrowView.setImageResource(R.drawable.apps_refresh_view_pull_down);
				break;
		}
	}

	/**
	 * Returns to the idle pull state without animating: the arrow is visible again and the spinner
	 * hidden, undoing showLoadingState.
	 */
	public void resetState() {
		this.textView.setText(this.pullText);
		this.arrowView.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
		updateTime();
	}

	public void setTextColor(int color) {
		this.textView.setTextColor(color);
	}

	public void setTime(String time) {
		this.timeView.setText(time);
	}

	public void updateTime() {
		setTime(DateUtils2.formatDate(new Date()));
	}

	public void showReleaseState() {
		this.textView.setText(this.releaseText);
		updateTime();
		// The flip animations keep their end pose, so the previous one is cleared before the next
		// starts from its own fixed angle.
		this.arrowView.clearAnimation();
		this.arrowView.startAnimation(this.flipUpAnim);
	}

	public void showLoadingState() {
		updateTime();
		this.textView.setText(this.loadingText);
		this.arrowView.clearAnimation();
		// INVISIBLE keeps the arrow's space in the layout, unlike GONE.
		this.arrowView.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns the arrow back down from -180 to 0 degrees, the reverse of showReleaseState.
	 */
	public void showPullState() {
		this.textView.setText(this.pullText);
		this.arrowView.clearAnimation();
		this.arrowView.startAnimation(this.flipDownAnim);
	}
}
