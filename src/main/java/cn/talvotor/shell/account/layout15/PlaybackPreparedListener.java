/*
 * Starts playback once MediaPlayer reports it is prepared, and rewinds the progress bar to 0.
 */
package cn.talvotor.shell.account.layout15;

import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.talvotor.base.vo.nh.AccountRecordLogInfos;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener
{
    final AccountRecordAdapter adapter;

    private final int position;


    PlaybackPreparedListener( AccountRecordAdapter aAccountRecordAdapter, int aPosition )
    {
        adapter = aAccountRecordAdapter;
        position = aPosition;
    }

    @Override
    public void onPrepared( MediaPlayer mp )
    {
        // prepared becomes true only when the record at this position has a non-empty REMARK, but
        // startPlayback runs either way.
        if ( !TextUtils.isEmpty( ( ( AccountRecordLogInfos ) adapter.list.get( position ) ).getREMARK() ) )
        {
            adapter.prepared = true;
        }
        adapter.startPlayback();
        adapter.progressBar.setProgress( 0 );
    }
}
