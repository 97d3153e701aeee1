/*
 * Receives buffering-percentage updates from a MediaPlayer on behalf of a VoiceAdapter; the
 * callback body does nothing with them.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.media.MediaPlayer;

class AdapterBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final VoiceAdapter host;

    AdapterBufferingListener(VoiceAdapter voiceAdapter) {
        host = voiceAdapter;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

}
