/*
 * Scrolls the given ScrollView to the owner's infoScrollY vertical offset, with the horizontal
 * offset fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable22 implements Runnable
{
    final Audio52106 owner;
    final ScrollView scrollView;

    public final void run()
    {
        scrollView.scrollTo(0, owner.infoScrollY);
    }

    ScrollRunnable22(Audio52106 audio52106, ScrollView scrollview)
    {
        owner = audio52106;
        scrollView = scrollview;
    }
}
