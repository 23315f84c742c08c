/*
 * Each run flips the activity's blinkView between visible and invisible and inverts blinkOn;
 * nothing happens while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

/**
 * Toggles the visibility of the activity's blinking view.
 *
 */
final class BlinkRunnable16 implements Runnable {
    final Audio52155 activity;

    BlinkRunnable16(Audio52155 audio52155) {
        this.activity = audio52155;
    }

    @Override
    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkOn) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE; blinkOn being true means the view is
                // shown on this run.
                this.activity.blinkView.setVisibility(0);
            } else {
                this.activity.blinkView.setVisibility(4);
            }
            this.activity.blinkOn = !this.activity.blinkOn;
        }
    }
}
