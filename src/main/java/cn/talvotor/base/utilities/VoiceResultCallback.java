/*
 * Receives a voice URL outcome: a parsed PlayVo through onPlayResult, or onFinished when none was
 * built.
 */
package cn.talvotor.base.utilities;

import cn.talvotor.base.vo.nh.PlayVo;

public interface VoiceResultCallback {
    
    void onFinished();

    void onPlayResult(PlayVo play);
}
