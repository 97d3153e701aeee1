/*
 * Drives timed steps for PushActivity. Messages 0, 2 and 4 set the requested orientation and
 * schedule follow-up 1, 3 or 5 one second later, first removing pending copies of both, so
 * repeated triggers leave at most one of each queued. Only 5 acts on arrival, calling
 * PushActivity.onOrientationChanged; 1 and 3 do nothing. Message 6 dismisses the dialog, opens the
 * path carried in obj, reports 1007 and finishes the activity.
 */
package cn.jpush.android.ui;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.d.PushUtils;
import cn.jpush.android.service.ServiceReporter;

final class PushActivityHandler extends Handler
{
    final PushActivity activity;

    PushActivityHandler(PushActivity pushactivity)
    {
        activity = pushactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0: // '\0'
        	// 0 is the landscape orientation constant; cases 2 and 4 use 1, portrait.
        	activity.setRequestedOrientation(0);
            activity.handler.removeMessages(0);
            activity.handler.removeMessages(1);
            sendEmptyMessageDelayed(1, 1000L);
            break;

        case 2: // '\002'
        	activity.setRequestedOrientation(1);
            activity.handler.removeMessages(2);
            activity.handler.removeMessages(3);
            sendEmptyMessageDelayed(3, 1000L);
            break;

        case 4: // '\004'
        	activity.setRequestedOrientation(1);
            activity.handler.removeMessages(4);
            activity.handler.removeMessages(5);
            sendEmptyMessageDelayed(5, 1000L);
            break;

        case 5: // '\005'
            PushActivity.onOrientationChanged(activity);
        	break;

        case 6: // '\006'
            // Without a dialog, message 6 is ignored: the path is not opened and the activity
            // stays.
            if(activity.dialog != null)
            {
            	activity.dialog.dismiss();
                // obj must be a String, or the cast throws.
                PushUtils.openPath(activity.getApplicationContext(), (String)message.obj);
                ServiceReporter.report(activity.messageId, 1007, activity);
                activity.finish();
            }
            break;

        case 1: // '\001'
        case 3: // '\003'
        default:
            return;
        }
    }
}
