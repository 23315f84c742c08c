/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollY; scrollY is read when run
 * executes, not when the task is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class PlayerScrollTask implements Runnable {
    final Audio52310 activity;
    final ScrollView scrollView;

    PlayerScrollTask(Audio52310 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.scrollY);
    }
}
