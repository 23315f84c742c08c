/*
 * Toggles blinkView between visible and invisible on each run, using the shared blinkVisible flag
 * to choose the next state; it never reposts itself, so the caller must schedule repeats.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkTask4 implements Runnable {
    final Audio52109 activity;

    BlinkTask4(Audio52109 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                this.activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                this.activity.blinkView.setVisibility(View.INVISIBLE);
            }
            // The flag is flipped only after a view exists, so a run with no blinkView leaves the
            // blink phase where it was.
            this.activity.blinkVisible = !this.activity.blinkVisible;
        }
    }
}
