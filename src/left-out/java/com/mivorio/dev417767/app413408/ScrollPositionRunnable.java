/*
 * Scrolls the given ScrollView to x 0 and Audio52141's infoScrollY; the field is read when run, so
 * the value current at that moment is applied.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollPositionRunnable
    implements Runnable
{

    ScrollPositionRunnable(Audio52141 audio52141, ScrollView scrollview)
    {
        activity = audio52141;
        scrollView = scrollview;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, activity.infoScrollY);
    }

    final Audio52141 activity;
    final ScrollView scrollView;
}
