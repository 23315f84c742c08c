/*
 * Flips the visibility of an Audio52151's blinkView each run while the view is set; it never
 * schedules itself, so its caller must keep posting it.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnableV2 implements Runnable {
    final Audio52151 audio;

    BlinkRunnableV2(Audio52151 audio) {
        this.audio = audio;
    }

    // Toggles the view's visibility on every run so that it blinks.
    public final void run() {
        if (audio.blinkView != null) {
            if (audio.blinkVisible) {
                audio.blinkView.setVisibility(View.VISIBLE);
            } else {
                audio.blinkView.setVisibility(View.INVISIBLE);
            }
            // Flipped after use, so each run shows the flag's value from before this run.
            audio.blinkVisible = !audio.blinkVisible;
        }
    }
}
