/*
 * Toggles Audio52299's blinkingView between visible and invisible on each run. Nothing happens
 * while the view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Runnable that blinks a control
 */
final class BlinkRunnable implements Runnable {
    final Audio52299 activity;

    BlinkRunnable(Audio52299 instance) {
        activity = instance;
    }

    /**
     * Blinks the control by toggling its visibility
     */
    public final void run() {
        if (activity.blinkingView != null) {
            if (activity.blinkOn) {
                activity.blinkingView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkingView.setVisibility(View.INVISIBLE);
            }
            // The flag flips after it is applied, so blinkOn holds the state the next run will
            // show.
            activity.blinkOn = !activity.blinkOn;
        }
    }
}
