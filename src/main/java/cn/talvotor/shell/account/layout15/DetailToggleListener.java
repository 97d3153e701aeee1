/*
 * Expands or collapses the player area of one record row, keeping at most one row open across the
 * adapter. panel.rootView holds the open row; before another row opens, that row's player area is
 * hidden, its arrow and play button reset, and the shared player is paused if playing, marked
 * unprepared, reset and its progress zeroed. The newly opened row's view from viewMap then becomes
 * rootView.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talvotor.shell.unicomcenter.R;

class DetailToggleListener implements android.view.View.OnClickListener {
    final AccountRecordAdapter panel;
    private final RecordViewHolder holder;
    private final int position;

    DetailToggleListener(AccountRecordAdapter adapter, RecordViewHolder holder, int position) {
        panel = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE, so a visible area is collapsed; collapsing leaves rootView and the
        // player untouched.
        if (holder.playerLayout.getVisibility() == 0) {
            holder.speakerIcon.setImageResource(R.drawable.show_down);
            holder.playerLayout.setVisibility(View.GONE);
        } else {
            if (panel.rootView != null) {
                RelativeLayout openPlayerLayout = (RelativeLayout) panel.rootView.findViewById(R.id.outbound_call_layout);
                ImageView openSpeakerIcon = (ImageView) panel.rootView.findViewById(R.id.outbund_show);
                ImageView openPlayButton = (ImageView) panel.rootView.findViewById(R.id.play_operation);
                openPlayerLayout.setVisibility(View.GONE);
                openSpeakerIcon.setImageResource(R.drawable.show_down);
                if (panel.player.isPlaying())
                    panel.player.pause();
                panel.prepared = false;
                openPlayButton.setBackgroundResource(R.drawable.uc_play);
                panel.player.reset();
                panel.playProgress = 0;
            }
            holder.speakerIcon.setImageResource(R.drawable.show_up);
            holder.playerLayout.setVisibility(View.VISIBLE);
            panel.rootView = (View) panel.viewMap.get(position);
        }
    }
}
