/*
 * Toggles Audio52137's blinkView on each run: it applies the current blinkVisible value, then
 * flips it, so successive runs alternate between visible and invisible.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class PlayerBlinkRunnable implements Runnable {
    PlayerBlinkRunnable(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void run() {
        // While the view is null nothing happens, and the flag is not flipped either.
        if (activity.blinkView != null) {
            if (activity.blinkVisible) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }

            activity.blinkVisible = !activity.blinkVisible;
        }
    }

    final Audio52137 activity;
}
