/*
 * Handles a tap on a recording's play button. It records the button as the adapter's current play
 * button. If playback info for the recording's platform:LSH key is already cached, it plays at
 * once; otherwise it asks the adapter's requester for the info and plays from the callback. A
 * recording missing either value shows a play-error toast.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.shell.unicomcenter.R;

class PlayClickListener2 implements View.OnClickListener {
    final VoiceAdapter adapter;
    private final CallInfor info;
    private final int position;
    private final ImageView imageView;
    private final LinearLayout itemLayout;

    PlayClickListener2(VoiceAdapter adapter, CallInfor info, ImageView imageView, int position, LinearLayout itemLayout) {
        super();
        this.adapter = adapter;
        this.info = info;
        this.imageView = imageView;
        this.position = position;
        this.itemLayout = itemLayout;
    }

    public void onClick(View view) {
        String key;
        // cache key built from platform and LSH
        key = new StringBuilder(String.valueOf(this.info.getPLATFORM())).append(":").append(this.info.getLSH()).toString();
        // Set before any request, so PlayCompletionListener later resets this button's icon.
        this.adapter.playButton = this.imageView;
        if ((!TextUtils.isEmpty(this.info.getPLATFORM())) && (!TextUtils.isEmpty(this.info.getLSH()))) {
            if (this.adapter.playInfoCache.get(key) == null) {
                if ((!TextUtils.isEmpty(this.info.getPLATFORM())) && (!TextUtils.isEmpty(this.info.getLSH()))) {
                    this.adapter.requester.requestVoiceUrl(this.info.getPLATFORM(), this.info.getLSH(), new PlayLoadCallback(this, this.imageView, this.info, this.position, this.itemLayout, key));
                }
            } else {
                // The button is re-enabled, then playback starts straight from the cached entry
                // without a request.
                this.imageView.setEnabled(true);
                this.adapter.onPlayClicked(this.info, this.position, this.imageView);
            }
        } else {
            Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(R.string.play_is_erro), Toast.LENGTH_SHORT).show();
        }
    }
}
