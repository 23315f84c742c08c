package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Runnable used to reset scroll position.
 */
final class ScrollRunnable12 implements Runnable {

    /** primary player */
    final Audio57208 player;

    /**
     * Scroll view to reposition.
     */
    final ScrollView scrollView;

    /**
     * The scroll view is held directly, so the runnable scrolls that view even if the activity's
     * layout changes.
     */
    ScrollRunnable12(final Audio57208 thePlayer, final ScrollView theScrollView)
        {
        this.player = thePlayer;
        this.scrollView = theScrollView;
        }

    @Override
    public final void run()
        {
        // The scroll position is read when the runnable runs, not when it is built, so a later
        // scrollY value takes effect.
        scrollView.scrollTo(0, player.scrollY);
        }
    }
