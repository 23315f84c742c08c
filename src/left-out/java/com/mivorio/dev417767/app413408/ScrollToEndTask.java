/*
 * Scrolls the ScrollView vertically to the activity's scrollTarget, read when run rather than when
 * built; the horizontal offset is always 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToEndTask implements Runnable {

    ScrollToEndTask(Audio57207 audio, ScrollView view) {
        activity = audio;
        scrollView = view;
    }

    public void run() {
        scrollView.scrollTo(0, activity.scrollTarget);
    };
    final Audio57207 activity;
    final ScrollView scrollView;
}
