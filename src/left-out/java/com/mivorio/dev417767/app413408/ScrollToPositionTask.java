/*
 * Scrolls the given ScrollView to the activity's scrollPosition with x fixed at 0. The offset is
 * read when the task runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask implements Runnable {
    final Audio52116 audioActivity;
    final ScrollView scrollView;

    ScrollToPositionTask(Audio52116 activity, ScrollView view) {
        audioActivity = activity;
        scrollView = view;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, audioActivity.scrollPosition);
    }
}
