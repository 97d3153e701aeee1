/*
 * On a player error, resets the playback UI for the row that started playback. Progress updates
 * stop, the row's button shows the play icon again, and the seek bar, total time and stored
 * progress go to zero. The playing flag is cleared. The error toast appears only when that row is
 * still expanded. Returning false makes MediaPlayer also call its completion listener.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final VoiceAdapter adapter;
    private final int position;
    private final ImageView imageView;

    PlayErrorListener(VoiceAdapter adapter, int position, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        boolean isExpanded = ((Boolean) this.adapter.expandedStates.get(this.position)).booleanValue();
        Log.i("gdc", new StringBuilder("isexpand").append(isExpanded).toString());
        if (isExpanded) {
            Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
        }
        this.adapter.progressHandler.removeMessages(1);
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setBackgroundResource(R.drawable.uc_play);
        this.adapter.playing = false;
        this.adapter.seekBar.setProgress(0);
        this.adapter.totalTimeView.setText(AppUtils.formatDuration(this.adapter.context, 0L));
        this.adapter.progress = 0;
        return false;
    }
}
