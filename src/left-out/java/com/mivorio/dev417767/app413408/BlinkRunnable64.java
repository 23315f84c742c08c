/*
 * Shows or hides the activity's blinkView from blinkOn, then flips blinkOn so the next run does
 * the opposite. When blinkView is null nothing changes, not even the flag.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable64 implements Runnable {
    final Audio52099 activity;

    BlinkRunnable64(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void run() {
        boolean nextOn = false;
        if (this.activity.blinkView != null) {
            if (this.activity.blinkOn) {
                this.activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                this.activity.blinkView.setVisibility(View.INVISIBLE);
            }
            // nextOn starts false and becomes true only when blinkOn was false, so it always ends
            // as the negation: true becomes false and false becomes true.
            if (!this.activity.blinkOn) {
                nextOn = true;
            }
            this.activity.blinkOn = nextOn;
        }
    }
}
