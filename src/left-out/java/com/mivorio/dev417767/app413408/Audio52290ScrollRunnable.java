/*
 * Scrolls the given ScrollView to the activity's scrollY with x fixed at 0. The value is read when
 * run executes, not when the runnable is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio52290ScrollRunnable implements Runnable {
    final Audio52290 audioActivity;
    final ScrollView scrollView;

    Audio52290ScrollRunnable(Audio52290 audioActivity, ScrollView scrollView) {
        this.audioActivity = audioActivity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, audioActivity.scrollY);
    }
}
