/*
 * Flips the activity's blink view between shown and hidden on each run, and does nothing while
 * blinkView is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable30 implements Runnable {
    final Audio52313 activity;

    BlinkRunnable30(Audio52313 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                // Values 0 and 4 are View.VISIBLE and View.INVISIBLE.
                this.activity.blinkView.setVisibility(0);
            } else {
                this.activity.blinkView.setVisibility(4);
            }
            this.activity.blinkVisible = !this.activity.blinkVisible;
        }
    }
}
