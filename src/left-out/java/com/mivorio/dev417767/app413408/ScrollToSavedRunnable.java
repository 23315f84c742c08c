/*
 * Scrolls the given ScrollView to the activity's scrollPosition with a horizontal offset of 0. The
 * position is read when run() executes, so a later change made before that is used.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Scrolls the view to the activity's saved scroll position.
 *
 */
final class ScrollToSavedRunnable implements Runnable {
    final ScrollView scrollView;
    final Audio52154 activity;

    ScrollToSavedRunnable(Audio52154 audio52154, ScrollView view) {
        activity = audio52154;
        scrollView = view;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
