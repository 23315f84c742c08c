/*
 * Scrolls the given ScrollView vertically to the activity's scrollPosition. The value is read when
 * run executes, not when the task is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask7 implements Runnable {
    final Audio57200 activity;
    final ScrollView scrollView;

    ScrollToPositionTask7(Audio57200 audio57200, ScrollView scrollView) {
        this.activity = audio57200;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.scrollPosition);
    }
}
