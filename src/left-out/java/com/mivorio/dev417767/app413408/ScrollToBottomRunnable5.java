/*
 * Scrolls the given scroll view back to the activity's saved vertical offset trackInfoScrollY,
 * with x kept at 0, each time it is run.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToBottomRunnable5 implements Runnable {
    final Audio52098 activity;
    final ScrollView scrollView;

    ScrollToBottomRunnable5(Audio52098 audio, ScrollView scrollView) {
        this.activity = audio;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.trackInfoScrollY);
    }
}
