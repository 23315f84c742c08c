/*
 * Scrolls the given scroll view back to the activity's saved vertical offset trackInfoScrollY,
 * with x kept at 0, each time it is run.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToBottomRunnableV2 implements Runnable {
    final Audio52099 activity;
    final ScrollView scrollView;

    ScrollToBottomRunnableV2(Audio52099 audio, ScrollView scrollView) {
        this.activity = audio;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.trackInfoScrollY);
    }
}
