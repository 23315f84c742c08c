/*
 * Runnable that scrolls the given ScrollView to x 0 and the activity's scrollY, read when run
 * rather than when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask2
    implements Runnable
{

    @Override
    public final void run()
    {
        view.scrollTo(0, activity.scrollY);
    }

    final Audio52152 activity;
    final ScrollView view;

    ScrollToPositionTask2(Audio52152 paramAudio52152, ScrollView scrollview)
    {
        activity = paramAudio52152;
        view = scrollview;
    }
}
