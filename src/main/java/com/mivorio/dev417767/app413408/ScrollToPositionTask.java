/*
 * Scrolls the given ScrollView to the activity's trackInfoScrollY with x fixed at 0, reading the
 * offset when the task runs.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask implements Runnable {

    ScrollToPositionTask(Audio52130 activity, ScrollView scrollView) {
        audio = activity;
        view = scrollView;
    }

    public final void run() {
        view.scrollTo(0, audio.trackInfoScrollY);
    }

    final Audio52130 audio;
    final ScrollView view;
}
