package cn.talvotor.shell.account.layout15;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.vo.nh.AccountRecordLogInfos;
import cn.talvotor.shell.unicomcenter.R;

class PlayClickListener implements android.view.View.OnClickListener {
    final AccountRecordAdapter panel;
    private final RecordViewHolder holder;
    private final int position;

    PlayClickListener(AccountRecordAdapter adapter, RecordViewHolder holder, int position) {
        panel = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The REMARK value is what togglePlayback receives; when it is empty, an error toast is
        // shown instead.
        if (!TextUtils.isEmpty(((AccountRecordLogInfos) panel.list.get(position)).getREMARK())) {
            // If not prepared, playback starts, but only when the network check passes. Otherwise
            // playback is paused and message-1 updates stop.
            if (!panel.prepared) {
                // Points the shared panel views at this row, so progress, duration and button
                // updates land on the row that starts playing.
                panel.positionText = holder.dateView;
                panel.progressBar = holder.progressBar;
                panel.playButton = holder.playButton;
                panel.durationText = holder.remarkView;
                if (AppUtils.checkPlayNetwork(panel.context))
                    panel.togglePlayback(((AccountRecordLogInfos) panel.list.get(position)).getREMARK(), holder, position);
            } else {
                // The panel views still belong to the playing row, so its button is reset.
                panel.prepared = false;
                panel.handler.removeMessages(1);
                panel.playButton.setBackgroundResource(R.drawable.uc_play);
                panel.player.pause();
            }
        } else {
            Toast.makeText(panel.context, panel.context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
        }
    }
}
