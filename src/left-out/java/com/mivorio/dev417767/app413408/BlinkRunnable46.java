package com.mivorio.dev417767.app413408;

import android.view.View;

// Blink View Runnable
final class BlinkRunnable46 implements Runnable {

    /**
     * Activity holding the blinking view and its visibility flag.
     */
    final Audio57209 player;

    BlinkRunnable46(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public final void run()
        {
        // A missing view is skipped, and the flag stays as it is.
        if (player.blinkView != null)
            {
            // Blink between visible and hidden based on the state of the flag, then
            // toggle the flag.
            if (player.blinkVisible)
                {
                player.blinkView.setVisibility(View.VISIBLE);
                }
            else
                {
                player.blinkView.setVisibility(View.INVISIBLE);
                }

            // The flag flips after the visibility is applied, so each run shows the opposite of
            // the last one.
            player.blinkVisible = !player.blinkVisible;
            }
        }

    }
