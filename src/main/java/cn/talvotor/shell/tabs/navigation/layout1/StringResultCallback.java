package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AudioPlayer;

/**
 * Plays the given url, ignoring any failure.
 *
 * <p>Holds a back-reference to the host fragment, which the body does not use.
 */
class StringResultCallback implements UrlPlayListener {

    final NavigationLayout1Fragment fragment;

    StringResultCallback(NavigationLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void playUrl(String url) {
        // Any exception from AudioPlayer.play is swallowed, so a failed playback never reaches the
        // caller.
        try {
            AudioPlayer.play(url);
        } catch (Exception e) {
            // nothing to do
        }
    }
}
