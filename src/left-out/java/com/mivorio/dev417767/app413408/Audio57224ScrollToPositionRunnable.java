/*
 * Scrolls the given ScrollView to the activity's scrollY with x fixed at 0. The offset is read
 * when the runnable runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio57224ScrollToPositionRunnable implements Runnable {

    final Audio57224 activity;
    final ScrollView scrollView;

    Audio57224ScrollToPositionRunnable(final Audio57224 activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.scrollY);
    }
}
