/*
 * Caches the views of one AccountRecordAdapter record row: speaker icon, name, date, title and
 * remark. It also holds the player block with its play button, seek bar and duration text.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

class RecordViewHolder
{
    ImageView speakerIcon;
    TextView nameView;
    TextView dateView;
    TextView titleView;
    TextView remarkView;

    RelativeLayout playerLayout;
    ImageView playButton;
    SeekBar progressBar;
    TextView durationText;

    final AccountRecordAdapter adapter;


    RecordViewHolder( AccountRecordAdapter aAccountRecordAdapter )
    {
        adapter = aAccountRecordAdapter;
    }
}
