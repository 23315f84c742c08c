/*
 * Scrolls the held ScrollView to the player's scrollY offset, with x always 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// ---------------------------------------------------------------------------------------
// Name:            ScrollToPositionRunnable28
// Purpose:         Runnable used to scroll a scroll view to a specific position.
// ---------------------------------------------------------------------------------------
final class ScrollToPositionRunnable28 implements Runnable {

    final Audio57209 player;
    final ScrollView scrollView;

    ScrollToPositionRunnable28(final Audio57209 thePlayer, final ScrollView theScrollView)
        {
        this.player = thePlayer;
        this.scrollView = theScrollView;
        }

    @Override
    public final void run()
        {
        // scrollY is read when run executes, not when the runnable is built, so the latest stored
        // offset is the one applied.
        this.scrollView.scrollTo(0, player.scrollY);
        }
    }
