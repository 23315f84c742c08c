/*
 * Scrolls the given ScrollView to x 0 and to the activity's scrollPosition, which is read when run
 * rather than when the task is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {

    final Audio52317 activity;
    final ScrollView scrollView;

    ScrollToBottomTask(Audio52317 audio52317, ScrollView scrollview) {
        activity = audio52317;
        scrollView = scrollview;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
