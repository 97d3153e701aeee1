/*
 * Holds references to the views of one recording row for VoiceAdapter. These include the play
 * button that SeekCompleteListener2 resets when a seek ends with the player paused.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

class PlaybackViewHolder {
    final VoiceAdapter adapter;
    TextView titleText;
    RelativeLayout container;
    TextView numberText;
    TextView phoneText;
    TextView nameText;
    TextView timeText;
    ImageView thumbnail;
    ImageView playButton;
    SeekBar seekBar;
    LinearLayout controlsLayout;
    TextView elapsedText;
    TextView totalText;
    ImageView expandButton;

    PlaybackViewHolder(VoiceAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
