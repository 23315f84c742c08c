/*
 * Scrolls the given view to x 0 and the vertical offset saved in trackInfoScrollY, restoring the
 * track info scroll position.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
    final Audio52159 audio;
    final ScrollView scrollView;

    ScrollToBottomRunnable(Audio52159 audio, ScrollView scrollView) {
        this.audio = audio;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.audio.trackInfoScrollY);
    }
}
