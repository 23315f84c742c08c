/*
 * Scrolls the given view to the left edge at the vertical offset stored in trackInfoScrollY of the
 * Audio52158 instance.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToOffsetRunnable3 implements Runnable {
    final Audio52158 audio;
    final ScrollView scrollView;

    ScrollToOffsetRunnable3(Audio52158 audio, ScrollView scrollView) {
        this.audio = audio;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, audio.trackInfoScrollY);
    }
}
