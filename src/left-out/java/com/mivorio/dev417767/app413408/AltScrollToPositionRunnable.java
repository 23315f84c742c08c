/*
 * Scrolls the given ScrollView back to the Audio52139 activity's stored scrollPosition, reading
 * that field when the runnable runs rather than when it is built; the x offset is always 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// similar to ScrollToPositionRunnable7.

final class AltScrollToPositionRunnable
    implements Runnable
{

    final Audio52139 activity;
    final ScrollView scrollView;

    AltScrollToPositionRunnable(com.mivorio.dev417767.app413408.Audio52139 audio52139, ScrollView scrollview)
    {
        activity=audio52139;
        scrollView=scrollview;
    }

    public final void run()
    {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
