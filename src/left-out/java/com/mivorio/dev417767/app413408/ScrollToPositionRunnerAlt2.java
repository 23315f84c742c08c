/*
 * On the alternate screen, moves the ScrollView to the saved vertical offset, which is read at run
 * time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnerAlt2 implements Runnable {
    final AudioScreenAlt audioActivity;
    final ScrollView scrollView;

    ScrollToPositionRunnerAlt2(AudioScreenAlt audioScreenAlt, ScrollView view) {
        this.audioActivity = audioScreenAlt;
        this.scrollView = view;
    }

    @Override
    public final void run() {
        // The horizontal position is always reset to 0.
        this.scrollView.scrollTo(0, this.audioActivity.scrollY);
    }
}
