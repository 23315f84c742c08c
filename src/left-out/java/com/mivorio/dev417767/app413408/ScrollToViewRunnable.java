/*
 * Scrolls the given ScrollView vertically to the activity's scrollPosition, read when the runnable
 * runs rather than when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToViewRunnable
    implements Runnable
{

    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollPosition);
    }

    final ScrollView scrollView;
    final Audio52147 activity;

    ScrollToViewRunnable(Audio52147 audio52147, ScrollView scrollview)
    {
        activity = audio52147;
        scrollView = scrollview;
    }
}
