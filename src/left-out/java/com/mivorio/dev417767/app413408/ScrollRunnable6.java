/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollPosition, read when run rather than
 * when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable6 implements Runnable
{
    final Audio52302 activity;
    final ScrollView scrollView;

    ScrollRunnable6(Audio52302 activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
