/*
 * Scrolls the given ScrollView to x 0 and Audio52311's scrollPosition. The position is read when
 * run, not when built, so later changes are picked up.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio52311ScrollRunnable implements Runnable {
    final Audio52311 audio;
    final ScrollView view;

    Audio52311ScrollRunnable(Audio52311 audio, ScrollView view) {
        this.audio = audio;
        this.view = view;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        view.scrollTo(0, audio.scrollPosition);
    }
}
