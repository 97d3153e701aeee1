/*
 * Handles the back button: it steps back in the embedded browser's history while there is history,
 * and otherwise asks the activity to exit.
 */
package cn.jpush.android.ui;

import android.view.View;

final class PushButtonClickListener
implements android.view.View.OnClickListener
{
    final PushActivity activity;

    PushButtonClickListener(PushActivity pushactivity)
    {
        activity = pushactivity;
    }

    public final void onClick(View view)
    {
        if(activity.browser != null && activity.browser.canGoBack())
        	activity.browser.goBack();
        else
            activity.exit();
    }
}
