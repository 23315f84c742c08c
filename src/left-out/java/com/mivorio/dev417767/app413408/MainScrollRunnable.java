/*
 * Scrolls the given ScrollView to the activity's stored infoScrollY offset and resets the
 * horizontal position to 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class MainScrollRunnable implements Runnable {
    final ScrollView scrollView;
    final Audio52299 activity;

    MainScrollRunnable(Audio52299 instance, ScrollView scrollview) {
        activity = instance;
        scrollView = scrollview;
    }

    public final void run() {
        scrollView.scrollTo(0, activity.infoScrollY);
    }
}
