package com.mivorio.dev417767.app413408;

import android.view.View;

// Toggles the current-time view between visible and invisible.
final class BlinkRunnableAlt implements Runnable {

    final Audio52130 activity;

    BlinkRunnableAlt(Audio52130 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.timeCurrentView != null) {
            // The view is shown when blinkOn is true and hidden otherwise, and the flag is
            // then flipped, so repeated runs blink the view.
            if (activity.blinkOn) {
                activity.timeCurrentView.setVisibility(View.VISIBLE);
            } else {
                activity.timeCurrentView.setVisibility(View.INVISIBLE);
            }
            activity.blinkOn = !activity.blinkOn;
        }
    }
}
