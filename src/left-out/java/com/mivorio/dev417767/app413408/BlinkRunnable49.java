/*
 * Flips a blink flag on the audio screen each time it runs, showing or hiding its blink view to
 * match.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable49 implements Runnable {
    final AudioScreenAlt activity;

    BlinkRunnable49(AudioScreenAlt activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean z = false;
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the view keeps its layout space
                // while hidden and nothing around it shifts.
                this.activity.blinkView.setVisibility(0);
            } else {
                this.activity.blinkView.setVisibility(4);
            }
            AudioScreenAlt audioScreenAlt = this.activity;
            // The flag is inverted only when the view exists, so the blink phase does not advance
            // while there is no view.
            if (!this.activity.blinkVisible) {
                z = true;
            }
            audioScreenAlt.blinkVisible = z;
        }
    }
}
