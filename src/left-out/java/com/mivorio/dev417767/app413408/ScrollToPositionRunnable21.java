/*
 * Scrolls the given ScrollView to x 0 and the owner's scrollY; scrollY is read when the runnable
 * runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable21
    implements Runnable
{

    ScrollToPositionRunnable21(Audio52893 activity, ScrollView view)
    {
        super();
        owner = activity;
        scrollView = view;
    }

    public final void run()
    {
        scrollView.scrollTo(0, owner.scrollY);
    }

    final Audio52893 owner;
    final ScrollView scrollView;
}
