/*
 * Scrolls the given ScrollView back to Audio52151's savedScrollY, read when it runs rather than
 * when it was created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnableV2 implements Runnable {
    final Audio52151 audio;
    final ScrollView scrollView;

    ScrollRunnableV2(Audio52151 audio, ScrollView scrollView) {
        this.audio = audio;
        this.scrollView = scrollView;
    }

    public final void run() {
        scrollView.scrollTo(0, audio.savedScrollY);
    }
}
