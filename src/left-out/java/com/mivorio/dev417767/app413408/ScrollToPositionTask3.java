/*
 * Scrolls the given ScrollView to the left edge at Audio52316's scrollPosition, using the value
 * current at run time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask3 implements Runnable {

    final Audio52316 activity;
    final ScrollView scrollView;

    ScrollToPositionTask3(Audio52316 audio52316, ScrollView scrollview) {
        activity = audio52316;
        scrollView = scrollview;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
