/*
 * Scrolls the given ScrollView to the activity's scrollPosition, read when run rather than when
 * built, with the x offset kept at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToLevelRunnable implements Runnable {
    final Audio52166 activity;
    final ScrollView scrollView;

    ScrollToLevelRunnable(Audio52166 audio52166, ScrollView scrollView) {
        activity = audio52166;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
