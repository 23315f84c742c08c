/*
 * Scrolls the given ScrollView to x 0 and the Audio52138 activity's scrollPosition, read when the
 * runnable runs rather than when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable7 implements Runnable
{
    final Audio52138 activity;
    final ScrollView scrollView;

    ScrollToPositionRunnable7(Audio52138 audio, ScrollView sv)
    {
        activity = audio;
        scrollView = sv;
    }

    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
