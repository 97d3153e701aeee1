/*
 * Resets the record adapter's player controls after a MediaPlayer error. Queued messages with code
 * 1 are dropped and the play button shows the play icon. Progress and duration go back to zero,
 * prepared is cleared, and the position text shows the loading string.
 */
package cn.talvotor.shell.account.layout15;

import android.media.MediaPlayer;
import android.view.View;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.shell.unicomcenter.R;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener
{
    final AccountRecordAdapter adapter;


    PlaybackErrorListener( AccountRecordAdapter aAccountRecordAdapter )
    {
        adapter = aAccountRecordAdapter;
    }

    @Override
    public boolean onError( MediaPlayer mp, int what, int extra )
    {
        adapter.handler.removeMessages( 1 );
        adapter.playButton.setVisibility( View.VISIBLE );
        adapter.playButton.setBackgroundResource( R.drawable.uc_play );
        adapter.prepared = false;
        adapter.progressBar.setProgress( 0 );
        adapter.durationText.setText( " / " + AppUtils.formatDuration( adapter.context,
                0L ) );
        adapter.playProgress = 0;
        adapter.positionText.setText( adapter.context.getResources().getString( R.string.play_load ) );
        // Returning false marks the error as unhandled, so MediaPlayer then calls its completion
        // listener if one is set.
        return false;
    }
}
