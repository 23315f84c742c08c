/*
 * Scrolls the given ScrollView to the owner's saved trackInfoScrollY, keeping x at 0; posted as a
 * Runnable so it runs later on the view's thread.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTaskLegacy
    implements Runnable {

    final Audio52392 audio;
    final ScrollView scrollView;

    ScrollToPositionTaskLegacy(Audio52392 owner, ScrollView scrollview)
    {
        audio = owner;
        scrollView = scrollview;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, audio.trackInfoScrollY);
    }
}
