/*
 * Flips a view between visible and invisible each time it runs, so posting it again and again
 * makes the view blink.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable35 implements Runnable {

    final Audio52336 owner;

    BlinkRunnable35(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With no view nothing happens, and the flag is not flipped either.
        if (owner.blinkView != null) {
            // The current flag is applied first and then inverted, so the next run shows the
            // opposite state.
            if (owner.blinkVisible) {
                owner.blinkView.setVisibility(View.VISIBLE);
            } else {
                owner.blinkView.setVisibility(View.INVISIBLE);
            }
            owner.blinkVisible = !owner.blinkVisible;
        }
    }
}
