/*
 * Toggles a blink indicator: each run shows or hides audio.indicator according to audio.blinkOn
 * and then flips that flag, so successive runs alternate visibility. It never reschedules itself.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkIndicatorRunnable implements Runnable {
    final Audio52114 audio;

    BlinkIndicatorRunnable(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void run() {
        // With no indicator the run does nothing and blinkOn keeps its value.
        if (audio.indicator != null) {
            if (audio.blinkOn) {
                audio.indicator.setVisibility(View.VISIBLE);
            }
            else {
                audio.indicator.setVisibility(View.INVISIBLE);
            }
            audio.blinkOn = !audio.blinkOn;
        }
    }
}
