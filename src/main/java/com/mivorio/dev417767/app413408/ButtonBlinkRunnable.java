/*
 * Each run shows or hides the activity's current time view. The runnable never reposts itself, so
 * the view blinks only while the caller keeps posting it. While the view is null, nothing changes,
 * not even blinkOn.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class ButtonBlinkRunnable implements Runnable {

    ButtonBlinkRunnable(Audio52162 activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.currentTimeView != null) {
            // blinkOn picks the visibility shown this tick, then flips.
            if (activity.blinkOn)
                activity.currentTimeView.setVisibility(View.VISIBLE);
            else
                activity.currentTimeView.setVisibility(View.INVISIBLE);
            activity.blinkOn = !activity.blinkOn;
        }
    }

    private final Audio52162 activity;
}
