/*
 * Handles the close button: it reports code 1006 for the message, clears its notification through
 * PushController, then finishes the activity. The report and the clearing use the activity as
 * Context before it finishes.
 */
package cn.jpush.android.ui;

import android.view.View;

import cn.jpush.android.api.PushController;
import cn.jpush.android.service.ServiceReporter;

final class PushCloseListener
implements android.view.View.OnClickListener
{
    final PushActivity activity;

    PushCloseListener(PushActivity pushactivity)
    {
        activity = pushactivity;
    }

    public final void onClick(View view)
    {
        ServiceReporter.report(activity.messageId, 1006, activity);
        PushController.clearNotification(activity, activity.message, 0);
        activity.finish();
    }
}
