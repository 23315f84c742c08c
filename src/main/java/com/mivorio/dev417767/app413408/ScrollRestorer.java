package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Posted to run after layout, so the scroll position saved in trackInfoScrollY is applied once the
 * view has its size.
 */
final class ScrollRestorer implements Runnable {
    final Audio52398 activity;
    final ScrollView    scrollView;

    ScrollRestorer(Audio52398 audioActivity, ScrollView view) {
        activity = audioActivity;
        scrollView = view;
    }

    public final void run() {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }

}
