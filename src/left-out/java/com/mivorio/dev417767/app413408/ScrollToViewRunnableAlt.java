/*
 * Moves the given ScrollView to the activity's current scrollPosition, using the value at run time
 * rather than at construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToViewRunnableAlt
    implements Runnable
{

    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollPosition);
    }

    final ScrollView scrollView;
    final Audio52148 activity;

    ScrollToViewRunnableAlt(Audio52148 audio52148, ScrollView scrollview)
    {
        activity = audio52148;
        scrollView = scrollview;
    }
}
