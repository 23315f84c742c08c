/*
 * Scrolls the given ScrollView vertically to the activity's infoScrollY value when run, keeping
 * the horizontal offset at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio57232ScrollRunnable
    implements Runnable
{

    final Audio57232 activity;
    final ScrollView scrollView;

    Audio57232ScrollRunnable(Audio57232 owner, ScrollView view)
    {
        activity = owner;
        scrollView = view;
    }

    public final void run()
    {
        scrollView.scrollTo(0, activity.infoScrollY);
    }
}
