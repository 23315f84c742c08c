/*
 * Scrolls the given view to the activity's trackInfoScrollY, read when the task runs rather than
 * when it is created, with the horizontal offset held at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable32 implements Runnable {
    final Audio57228 activity;
    final ScrollView scrollView;

    ScrollToPositionRunnable32(Audio57228 audio, ScrollView scrollview) {
        activity = audio;
        scrollView = scrollview;
    }

    public final void run() {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }
}
