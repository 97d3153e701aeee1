/*
 * Reads the pushed message in onCreate, wires the back and close buttons and sends message 4 to
 * the handler, which the field initialisers build so it exists by then. The static
 * onOrientationChanged gives the browser a link client for the message and loads a page only for a
 * CachedPushMessage; exit just finishes the activity.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import cn.jpush.android.PushConstants;
import cn.jpush.android.c.CachedPushMessage;
import cn.jpush.android.c.PushMessage;
import cn.talvotor.shell.unicomcenter.R;

/**
 * Shows a pushed message (intent extra PushConstants.EXTRA_MESSAGE) in a browser with a back and a
 * close button. The page is loaded once the portrait orientation has settled (handler 4, then 5).
 */
public class PushActivity extends Activity
{
    Handler handler = new PushActivityHandler(this);
    Dialog dialog;
    String messageId;
    PushMessage message;
    WebView browser;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        message = (PushMessage)getIntent().getSerializableExtra(PushConstants.EXTRA_MESSAGE);
        // The extra must be present; without it this line throws a NullPointerException.
        messageId = message.messageId;
        setContentView(R.layout.jpush_push_activity);
        browser = (WebView)findViewById(R.id.push_browser);
        findViewById(R.id.push_back).setOnClickListener(new PushButtonClickListener(this));
        findViewById(R.id.push_close).setOnClickListener(new PushCloseListener(this));
        handler.sendEmptyMessage(4);
    }

    final void exit()
    {
        finish();
    }

    static void onOrientationChanged(PushActivity pushactivity)
    {
        pushactivity.browser.setWebViewClient(new LinkWebViewClient(pushactivity.message));
        if(pushactivity.message instanceof CachedPushMessage)
            pushactivity.browser.loadUrl("file://" + ((CachedPushMessage)pushactivity.message).attachment.localPath);
    }
}
