/*
 * Scrolls the given ScrollView to Audio52137's scrollPosition, with horizontal offset 0. The
 * position is read when the runnable runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// Scroll view
final class ScrollToPositionRunnable6 implements Runnable {
    ScrollToPositionRunnable6(Audio52137 a, ScrollView s) {
        activity = a;
        scrollView = s;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }

    final Audio52137 activity;
    final ScrollView scrollView;
}
