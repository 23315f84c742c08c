/*
 * Scrolls the given ScrollView to the activity's trackInfoScrollY when run, with the horizontal
 * offset kept at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable4
    implements Runnable
{

    ScrollToPositionRunnable4(Audio52132 audio, ScrollView scrollview)
    {
        activity = audio;
        scrollView = scrollview;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }

    final Audio52132 activity;
    final ScrollView scrollView;
}
