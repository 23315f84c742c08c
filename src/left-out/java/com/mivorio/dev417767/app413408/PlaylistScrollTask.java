/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollY, which is read when run executes
 * rather than when the task is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class PlaylistScrollTask implements Runnable {
    final Audio52309 activity;
    final ScrollView scrollView;

    PlaylistScrollTask(Audio52309 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.scrollY);
    }
}
