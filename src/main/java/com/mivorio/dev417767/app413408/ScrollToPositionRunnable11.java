/*
 * Scrolls the given ScrollView to x 0 and the activity's trackInfoScrollY. The value is read at
 * run time, not when the runnable is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable11 implements Runnable {

    ScrollToPositionRunnable11(Audio52162 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }

    private final Audio52162 activity;
    private final ScrollView scrollView;
}
