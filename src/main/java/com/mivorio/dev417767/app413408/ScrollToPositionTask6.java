/*
 * Restores the owner's saved trackInfoScrollY on the given ScrollView, with x fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask6
    implements Runnable {

    final Audio52390 audio;
    final ScrollView scrollView;

    ScrollToPositionTask6(Audio52390 owner, ScrollView scrollView)
    {
        audio = owner;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        scrollView.scrollTo(0, audio.trackInfoScrollY);
    }
}
