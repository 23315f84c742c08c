/*
 * Flips the activity's blinkView between visible and invisible on each run; it does not reschedule
 * itself.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable21 implements Runnable {
    final Audio52295 audio;
    BlinkRunnable21(Audio52295 activity) { audio = activity; }

    public void run() {
        if(audio.blinkView != null) {
            // The view takes the current flag's state, then the flag is inverted so the next run
            // does the opposite.
            if(audio.blinkVisible) {
                audio.blinkView.setVisibility(View.VISIBLE);
            } else {
                audio.blinkView.setVisibility(View.INVISIBLE);
            }
            audio.blinkVisible = !audio.blinkVisible;
        }
    }
}
