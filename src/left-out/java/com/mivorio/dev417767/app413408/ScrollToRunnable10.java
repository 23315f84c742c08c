/*
 * Scrolls the given ScrollView back to the activity's saved vertical position, with the horizontal
 * offset fixed at 0. The position is read at run time, not at construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

class ScrollToRunnable10 implements Runnable {
    final Audio52096 activity;
    final ScrollView scrollView;

    ScrollToRunnable10(Audio52096 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
