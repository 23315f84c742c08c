/*
 * Scrolls the given ScrollView back to Audio52150's savedScrollY, read when it runs rather than
 * when it was created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable3 implements Runnable {
    final Audio52150 audio;
    final ScrollView scrollView;

    ScrollRunnable3(Audio52150 audio, ScrollView scrollView) {
        this.audio = audio;
        this.scrollView = scrollView;
    }

    public final void run() {
        scrollView.scrollTo(0, audio.savedScrollY);
    }
}
