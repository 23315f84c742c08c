/*
 * Scrolls the ScrollView to the vertical offset saved in the activity's savedScrollY, with x fixed
 * at 0. Being a Runnable, it can run after the view is laid out.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToSavedPositionRunnable implements Runnable {
    final Audio51642 activity;
    final ScrollView scrollView;

    ScrollToSavedPositionRunnable(Audio51642 activity, ScrollView scrollView)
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
