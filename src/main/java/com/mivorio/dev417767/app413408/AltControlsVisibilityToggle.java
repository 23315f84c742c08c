/*
 * Runnable that flips the visibility of timeCurrent on each run, so posting it repeatedly makes
 * the elapsed-time label blink.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class AltControlsVisibilityToggle implements Runnable {

    @Override
    public final void run() {
        if (audio.timeCurrent != null) {
            if (audio.blinkOn) {
                audio.timeCurrent.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the layout space.
                audio.timeCurrent.setVisibility(View.INVISIBLE);
            }
            // The flag is flipped after it is applied, so the next run shows the opposite state;
            // when the view is null the flag is left unchanged.
            audio.blinkOn = !audio.blinkOn;
        }
    }

    AltControlsVisibilityToggle(Audio52144 audio) {
        this.audio = audio;
    }

    final Audio52144 audio;
}
