/*
 * Scrolls the ScrollView vertically to the activity's scrollTarget at run time, keeping the
 * horizontal offset at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToLineTask implements Runnable {

    ScrollToLineTask(Audio51643 audio, ScrollView view) {
        activity = audio;
        scrollView = view;
    }

    public void run() {
        scrollView.scrollTo(0, activity.scrollTarget);
    };
    final Audio51643 activity;
    final ScrollView scrollView;

}
