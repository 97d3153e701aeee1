/*
 * Receives a listen box outcome: onPlayResult with the parsed status and desc, or onFinished when
 * no result could be built.
 */
package cn.talvotor.base.utilities;

import cn.talvotor.base.vo.nh.PlayVo;

public interface PlayResultCallback {
    
    void onFinished();

    void onPlayResult(PlayVo play);
}
