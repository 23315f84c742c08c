/*
 * Scrolls the given scroll view to the activity's saved vertical offset, reading scrollY when it
 * runs rather than when it is constructed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Runnable to handle scrolling
 */
final class ScrollToPositionRunnable10 implements Runnable {
    final ScrollView scrollView;
    final Audio52156 activity;

    ScrollToPositionRunnable10(Audio52156 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.scrollY);
    }
}
