/*
 * Scrolls the given ScrollView to x 0 and to the activity's infoScrollY, which is read at run
 * time, not at construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable26 implements Runnable
{
    final Audio57198 activity;
    final ScrollView scrollView;

    ScrollToPositionRunnable26(Audio57198 audio57198, ScrollView scrollview)
    {
        activity = audio57198;
        scrollView = scrollview;
    }

    public final void run()
    {
        scrollView.scrollTo(0, activity.infoScrollY);
    }
}
