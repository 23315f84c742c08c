/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollY, which is read when the runnable
 * runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable36 implements Runnable
{
    final Audio52089 activity;
    final ScrollView view;

    ScrollToPositionRunnable36(Audio52089 activity, ScrollView view)
    {
        this.activity = activity;
        this.view = view;
    }




    @Override
    public void run()
    {
        view.scrollTo(0, activity.scrollY);
    }
}
