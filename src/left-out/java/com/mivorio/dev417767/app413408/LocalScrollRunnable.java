/*
 * Scrolls the given ScrollView to the activity's saved vertical position, reading scrollPosition
 * when run rather than when built, with the horizontal offset always 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Simple runnable scroll to the saved scroll position.
 */
final class LocalScrollRunnable implements Runnable
{
    final Audio52306 activity;
    final ScrollView scrollView;

    LocalScrollRunnable(Audio52306 activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
