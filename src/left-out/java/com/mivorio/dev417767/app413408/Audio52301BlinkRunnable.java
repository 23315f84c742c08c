/*
 * Each run shows or hides the activity's blink view according to blinkVisible and then flips the
 * flag, so repeated runs alternate the view's visibility.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Implements Runnable to toggle the visibility of the blinking view.
 */
final class Audio52301BlinkRunnable implements Runnable {

    final Audio52301 activity;

    Audio52301BlinkRunnable(Audio52301 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With no blink view, the flag is not flipped either.
        if (activity.blinkView != null) {
            if (activity.blinkVisible) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }

            activity.blinkVisible = !activity.blinkVisible;
        }
    }

}
