/*
 * Scrolls the given ScrollView to x 0 and y trackInfoScrollY, reading the offset when the runnable
 * runs, not when it is constructed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable16 implements Runnable {
    ScrollToPositionRunnable16(Audio52296 audio, ScrollView scrollview) {
        activity = audio;
        scrollView = scrollview;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }

    final Audio52296 activity;
    final ScrollView scrollView;
}
