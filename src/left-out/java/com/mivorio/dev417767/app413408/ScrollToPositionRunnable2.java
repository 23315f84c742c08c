/*
 * Scrolls the ScrollView vertically to Audio52124's scrollY, read when run, not when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable2
implements Runnable
{
ScrollToPositionRunnable2(Audio52124 paramArg, ScrollView paramTrackInfo)
{
super();
activity = paramArg;
scrollView = paramTrackInfo;
}

@Override
public final void run()
{
scrollView.scrollTo(0, activity.scrollY);
}
    final Audio52124 activity;
    final ScrollView scrollView;
}
