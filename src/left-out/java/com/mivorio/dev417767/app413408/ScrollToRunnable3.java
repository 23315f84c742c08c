package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// Restores the saved vertical scroll position on the track-info scroll view.
final class ScrollToRunnable3 implements Runnable {

    final Audio52129 activity;
    final ScrollView scrollView;

    ScrollToRunnable3(Audio52129 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // Only the vertical offset is restored; the horizontal offset is always 0.
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }
}
