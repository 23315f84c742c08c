/*
 * Scrolls a given ScrollView to the screen's saved vertical offset when it runs.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunner2 implements Runnable {
    final AudioScreen audioActivity;
    final ScrollView scrollView;

    ScrollToPositionRunner2(AudioScreen activity, ScrollView view) {
        this.audioActivity = activity;
        this.scrollView = view;
    }

    @Override
    public final void run() {
        // scrollY is read when the runnable runs, not when it is built, so a value changed after
        // posting is the one used.
        this.scrollView.scrollTo(0, this.audioActivity.scrollY);
    }
}
