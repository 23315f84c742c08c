/*
 * Scrolls the given ScrollView to infoScrollY, reading that field when run rather than when
 * constructed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable5 implements Runnable {
    private final Audio52308 audio;
    private final ScrollView view;

    ScrollToRunnable5(Audio52308 audio, ScrollView view) {
        this.audio = audio;
        this.view = view;
    }

    public void run() {
        view.scrollTo(0, audio.infoScrollY);
    }
}
