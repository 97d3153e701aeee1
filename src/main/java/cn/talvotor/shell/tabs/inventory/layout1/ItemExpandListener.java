package cn.talvotor.shell.tabs.inventory.layout1;

import android.view.View;
import android.widget.LinearLayout;

import cn.talvotor.base.vo.nh.CallInfor;

class ItemExpandListener implements View.OnClickListener {

    final VoiceAdapter host;

    private final LinearLayout detailLayout;
    private final int position;
    private final PlaybackViewHolder holder;
    private final CallInfor infor;

    ItemExpandListener(VoiceAdapter voiceAdapter, LinearLayout detailLayout, int position, PlaybackViewHolder holder, CallInfor infor) {
        host = voiceAdapter;
        this.detailLayout = detailLayout;
        this.position = position;
        this.holder = holder;
        this.infor = infor;
    }

    @Override
    public void onClick(View v) {
        // Visibility is read before toggleDetail changes it, so only a tap that expands the row
        // notifies the listener.
        if (detailLayout.getVisibility() == View.GONE && host.expandListener != null) {
            host.expandListener.onPositionChanged(position);
        }

        host.toggleDetail(holder.thumbnail, holder.elapsedText, holder.totalText,
                holder.seekBar, position, holder.controlsLayout, holder.playButton,
                holder.expandButton, holder.timeText, infor);
    }

}
