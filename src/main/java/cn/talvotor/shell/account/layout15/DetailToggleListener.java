package cn.talvotor.shell.account.layout15;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talvotor.shell.unicomcenter.R;

/**
 * Expands or collapses one row's player panel. panel.rootView tracks the single open row.
 */
class DetailToggleListener implements android.view.View.OnClickListener {
    final AccountRecordAdapter panel;
    private final RecordViewHolder holder;
    private final int position;

    DetailToggleListener(AccountRecordAdapter accountrecordadapter, RecordViewHolder recordviewholder, int i) {
        panel = accountrecordadapter;
        holder = recordviewholder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (holder.playerLayout.getVisibility() == 0) {
            holder.speakerIcon.setImageResource(R.drawable.show_down);
            holder.playerLayout.setVisibility(View.GONE);
        } else {
            // Before opening this row, the previously open row is collapsed and its player is
            // paused, reset and returned to zero progress.
            if (panel.rootView != null) {
                RelativeLayout relativelayout = (RelativeLayout) panel.rootView.findViewById(R.id.outbound_call_layout);
                ImageView imageview = (ImageView) panel.rootView.findViewById(R.id.outbund_show);
                ImageView imageview1 = (ImageView) panel.rootView.findViewById(R.id.play_operation);
                relativelayout.setVisibility(View.GONE);
                imageview.setImageResource(R.drawable.show_down);
                if (panel.player.isPlaying())
                    panel.player.pause();
                panel.prepared = false;
                imageview1.setBackgroundResource(R.drawable.uc_play);
                panel.player.reset();
                panel.playProgress = 0;
            }
            holder.speakerIcon.setImageResource(R.drawable.show_up);
            holder.playerLayout.setVisibility(View.VISIBLE);
            // The row view stored for this position becomes the open row.
            panel.rootView = (View) panel.viewMap.get(position);
        }
    }
}
