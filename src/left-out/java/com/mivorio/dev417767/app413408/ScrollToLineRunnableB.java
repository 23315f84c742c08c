/*
 * Scrolls the given view to x 0 and audio.scrollY, reading scrollY when the runnable runs rather
 * than when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToLineRunnableB implements Runnable {
    final Audio52114 audio;
    final ScrollView view;

    ScrollToLineRunnableB(Audio52114 audio, ScrollView view) {
        this.audio = audio;
        this.view = view;
    }

    @Override
    public final void run() {
        view.scrollTo(0, audio.scrollY);
    }
}
