/*
 * Scrolls the held ScrollView to the activity's scrollPosition as it stands when run, keeping the
 * horizontal offset at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Simple runnable scroll to the saved scroll position.
 */
final class StreamScrollRunnable2 implements Runnable
{
    final Audio52307 activity;
    final ScrollView scrollView;

    StreamScrollRunnable2(Audio52307 activity, ScrollView scrollView)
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
