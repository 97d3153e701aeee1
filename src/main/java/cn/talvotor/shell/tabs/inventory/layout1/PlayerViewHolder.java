package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Holds one row's views. DetailClickListener passes them to toggleDetail so the adapter's shared
 * fields point at that row.
 */
class PlayerViewHolder {
    final ReceiveAdapter host;
    TextView nameView;
    RelativeLayout toggleLayout;
    TextView sourceView;
    TextView timeView;
    LinearLayout detailLayout;
    ImageView expandIcon;
    ImageView playButton;
    ImageView arrowIcon;
    TextView playTimeView;
    TextView recordingView;
    TextView durationView;
    SeekBar seekBar;
    TextView accountTimeView;
    TextView talkTimeView;

    PlayerViewHolder(ReceiveAdapter receiveAdapter) {
        host = receiveAdapter;
    }
}
