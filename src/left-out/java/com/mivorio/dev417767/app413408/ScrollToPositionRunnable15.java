/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollY, which is read when run, not when
 * posted.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable15 implements Runnable {
    final Audio52295 audio;
    final ScrollView view;

    ScrollToPositionRunnable15(Audio52295 activity, ScrollView scrollView) {
        audio = activity;
        view = scrollView;
    }

    public void run() { view.scrollTo(0, audio.scrollY); }
}
