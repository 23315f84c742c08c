/*
 * Scrolls the given view to the activity's trackInfoScrollY, read at the moment the runnable runs
 * rather than when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable34 implements Runnable {
    ScrollToPositionRunnable34(final Audio52072 audio, final ScrollView view) {
        this.audio = audio;
        scrollView = view;
    }

    public final void run() {
        scrollView.scrollTo(0, audio.trackInfoScrollY);
    }

    private final Audio52072 audio;
    private final ScrollView scrollView;
}
