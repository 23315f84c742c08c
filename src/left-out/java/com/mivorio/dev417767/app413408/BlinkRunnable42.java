/*
 * Toggles the player's blink view between visible and invisible on each run, using the shared
 * blinkVisible flag; with no view set, a run does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable42 implements Runnable {

        final Audio57196 player;

        BlinkRunnable42(Audio57196 player) {
            this.player = player;
        }

        public final void run() {
            if (player.blinkView != null) {
                if (player.blinkVisible) {
                    player.blinkView.setVisibility(View.VISIBLE);
                } else {
                    player.blinkView.setVisibility(View.INVISIBLE);
                }
                // Flipped after it is applied, so true shows the view now and the next run hides
                // it.
                player.blinkVisible = !player.blinkVisible;
            }
        }

}
