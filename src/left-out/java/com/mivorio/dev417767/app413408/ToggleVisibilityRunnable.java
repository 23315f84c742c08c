/*
 * Flips toggleView between visible and invisible on each run. The flag names the state to show
 * next, so a true toggleVisible shows the view and then becomes false. Nothing happens while
 * toggleView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Runnable that toggles the visibility of the blinking view.
 */
final class ToggleVisibilityRunnable implements Runnable {
    final Audio52165 activity;

    ToggleVisibilityRunnable(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.toggleView != null) {
            if (activity.toggleVisible) {
                activity.toggleView.setVisibility(View.VISIBLE);
            } else {
                activity.toggleView.setVisibility(View.INVISIBLE);
            }
            activity.toggleVisible = !activity.toggleVisible;
        }
    }
}
