/*
 * Flips the current-time label's visibility on each run, so it blinks when run repeatedly; nothing
 * happens while the view is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable implements Runnable {
    final Audio52159 audio;

    BlinkRunnable(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        if (this.audio.currentTimeView != null) {
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, which keeps the label's space so the
            // layout does not shift.
            if (this.audio.blinkVisible) {
                this.audio.currentTimeView.setVisibility(0);
            } else {
                this.audio.currentTimeView.setVisibility(4);
            }
            this.audio.blinkVisible = !this.audio.blinkVisible;
        }
    }
}
