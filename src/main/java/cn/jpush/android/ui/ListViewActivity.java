package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cn.jpush.android.PushConstants;

import java.util.List;

/**
 * Lists the pushed messages of the intent extra PushConstants.EXTRA_MESSAGES; a tap opens one in
 * PushActivity.
 */
public class ListViewActivity extends Activity
{
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        List list = (List)getIntent().getSerializableExtra(PushConstants.EXTRA_MESSAGES);
        ListView listview = new ListView(this);
        listview.setAdapter(new PushListAdapter(this, 0, list));
        listview.setOnItemClickListener(new ListItemClickListener(this, list));
        setContentView(listview);
    }
}
