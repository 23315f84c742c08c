/*
 * Posted as a Runnable to scroll the given ScrollView to the PlaybackListActivity's scrollOffset,
 * with x fixed at 0. The offset is read when run executes, not when the task is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToOffsetTaskStream
        implements Runnable
{
    ScrollToOffsetTaskStream(PlaybackListActivity activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollOffset);
    }

    final PlaybackListActivity activity;
    final ScrollView scrollView;
}
