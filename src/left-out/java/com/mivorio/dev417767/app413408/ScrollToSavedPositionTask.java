/*
 * Scrolls the ScrollView back to the activity's savedScrollY with x at 0. As a Runnable, it can be
 * queued to run once the view is laid out.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToSavedPositionTask implements Runnable {
    final Audio52333 activity;
    final ScrollView scrollView;

    ScrollToSavedPositionTask(Audio52333 activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, activity.savedScrollY);
    }
}
