/*
 * Flips the visibility of Audio52312's blink view once per run. It never reposts itself, so
 * continued blinking depends on repeated scheduling.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class Audio52312BlinkRunnable implements Runnable {
    final Audio52312 audio;

    Audio52312BlinkRunnable(Audio52312 x0) {
        audio = x0;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // A null view makes the run a no-op and leaves the flag unchanged.
        if (audio.blinkView != null) {
            if (audio.blinkVisible) {
                audio.blinkView.setVisibility(View.VISIBLE);
            } else {
                audio.blinkView.setVisibility(View.INVISIBLE);
            }
            audio.blinkVisible = !audio.blinkVisible;
        }
    }
}
