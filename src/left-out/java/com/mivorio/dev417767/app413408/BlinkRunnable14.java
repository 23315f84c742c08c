/*
 * Toggles a loading indicator once per run: it applies the current blinkVisible flag, then flips
 * it, so repeated scheduling makes it blink; it never reschedules itself.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable14 implements Runnable {
    final Audio52149 audio;

    BlinkRunnable14(Audio52149 a) {
        audio = a;
    }

    public final void run() {
        if (audio.loadingIndicator != null) {
            if (audio.blinkVisible) {
                audio.loadingIndicator.setVisibility(View.VISIBLE);
            } else {
                audio.loadingIndicator.setVisibility(View.INVISIBLE);
            }
            audio.blinkVisible = !audio.blinkVisible;
        }
    }
}
