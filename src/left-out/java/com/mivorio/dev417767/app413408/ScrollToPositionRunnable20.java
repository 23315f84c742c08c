/*
 * Scrolls the given ScrollView to the vertical offset saved in the owner's trackInfoScrollY,
 * always at horizontal position 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable20 implements Runnable
{
    final Audio52393 owner;
    final ScrollView scrollView;

    ScrollToPositionRunnable20(Audio52393 owner, ScrollView scrollView)
    {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        this.scrollView.scrollTo(0, this.owner.trackInfoScrollY);
    }
}
