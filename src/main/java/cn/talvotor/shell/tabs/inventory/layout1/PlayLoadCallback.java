/*
 * Receives the outcome of a voice-URL request started by PlayClickListener2 and starts playback
 * through the adapter. A successful result is cached under the platform:LSH key before playing, so
 * later taps on the same recording skip the request. onFinished plays without caching anything.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.talvotor.base.utilities.VoiceResultCallback;
import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.base.vo.nh.PlayVo;

class PlayLoadCallback implements VoiceResultCallback {
    final PlayClickListener2 listener;
    private final CallInfor info;
    private final String key;
    private final int position;
    private final ImageView imageView;
    private final LinearLayout itemLayout;

    PlayLoadCallback(PlayClickListener2 listener, ImageView imageView, CallInfor info, int position, LinearLayout itemLayout, String key) {
        super();
        this.listener = listener;
        this.imageView = imageView;
        this.info = info;
        this.position = position;
        this.itemLayout = itemLayout;
        this.key = key;
    }

    @Override // cn.talvotor.base.utilities.VoiceResultCallback
    public void onFinished() {
        this.imageView.setEnabled(true);
        this.listener.adapter.onPlayClicked(this.info, this.position, this.imageView);
    }

    @Override // cn.talvotor.base.utilities.VoiceResultCallback
    public void onPlayResult(PlayVo resultVo) {
        this.imageView.setEnabled(true);
        // the layout's tag holds the item's current position
        int position = ((Integer) this.itemLayout.getTag()).intValue();
        // Reading the position from the row layout's tag, rather than using the one captured at
        // click time, makes playback target the row's position when the result arrives.
        this.listener.adapter.playInfoCache.put(this.key, resultVo);
        this.listener.adapter.onPlayClicked(this.info, position, this.imageView);
    }
}
