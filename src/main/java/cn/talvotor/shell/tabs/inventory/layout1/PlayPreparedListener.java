/*
 * Starts playback once the MediaPlayer has prepared a recording. This happens only if the
 * recording has a platform and an LSH and the conditions below hold; otherwise the prepared player
 * is left idle.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.base.vo.nh.PlayVo;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final VoiceAdapter adapter;
    private final CallInfor info;
    private final int position;
    private final ImageView imageView;

    PlayPreparedListener(VoiceAdapter adapter, CallInfor info, int position, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.info = info;
        this.position = position;
        this.imageView = imageView;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        ImageView view;
        String key = new StringBuilder(String.valueOf(this.info.getPLATFORM())).append(":").append(this.info.getLSH()).toString();
        if ((!TextUtils.isEmpty(this.info.getPLATFORM())) && (!TextUtils.isEmpty(this.info.getLSH()))) {
            // only start when playback is enabled, the cached info has a description and the item is expanded
            if ((this.adapter.playEnabled) && (!TextUtils.isEmpty(((PlayVo)this.adapter.playInfoCache.get(key)).getDesc())) && (((Boolean)this.adapter.expandedStates.get(this.position)).booleanValue())) {
                this.adapter.playing = true;
                view = this.imageView;
                this.adapter.startPlayback(view);
                this.adapter.seekBar.setProgress(0);
            }
        }
    }
}
