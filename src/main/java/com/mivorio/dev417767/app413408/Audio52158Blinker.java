package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Toggles the current-time view's visibility on each run.
 */
final class Audio52158Blinker implements Runnable {
    final Audio52158 owner;

    Audio52158Blinker(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void run() {
        if (owner.currentTimeView != null) {
            // The view is shown when blinkOn is true; the flag then flips.
            if (owner.blinkOn)
                owner.currentTimeView.setVisibility(View.VISIBLE);
            else
                owner.currentTimeView.setVisibility(View.INVISIBLE);
            owner.blinkOn = !owner.blinkOn;
        }
    }
}
