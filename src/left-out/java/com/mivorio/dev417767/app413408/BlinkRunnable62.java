/*
 * Toggles the activity's current-time view between shown and hidden on each run, using its
 * blinkVisible flag and then flipping that flag so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable62 implements Runnable {
    final Audio52095 activity;

    BlinkRunnable62(Audio52095 audio52095) {
        this.activity = audio52095;
    }

    @Override
    public final void run() {
        boolean nextVisible = false;
        // With no time view, the flag is left unchanged.
        if (this.activity.currentTimeView != null) {
            if (this.activity.blinkVisible) {
                this.activity.currentTimeView.setVisibility(0);
            } else {
                this.activity.currentTimeView.setVisibility(4);
            }
            Audio52095 audio52095 = this.activity;
            if (!this.activity.blinkVisible) {
                nextVisible = true;
            }
            audio52095.blinkVisible = nextVisible;
        }
    }
}
