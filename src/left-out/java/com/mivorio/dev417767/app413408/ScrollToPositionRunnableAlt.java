/*
 * Scrolls the ScrollView vertically to Audio52125's scrollY, read when run, not when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnableAlt
implements Runnable
{
ScrollToPositionRunnableAlt(Audio52125 paramArg, ScrollView paramTrackInfo)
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
    final Audio52125 activity;
    final ScrollView scrollView;
}
