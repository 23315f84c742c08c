package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Runnable helper that toggles the visibility of the track controls layout.
 */
final class ControlsBlinker implements Runnable {
    /** Reference to the parent activity */
    final Audio57218 activity;

    /**
     * Creates a new {@link ControlsBlinker} instance
     * @param activity Reference to the parent activity
     */
    ControlsBlinker(final Audio57218 activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // Without a controls layout the flag is left untouched, so the blink phase resumes where
        // it stopped once a layout exists.
        if(activity.controlsLayout != null) {
            if(activity.showControlsNext) {
                activity.controlsLayout.setVisibility(View.VISIBLE);
            } else {
                activity.controlsLayout.setVisibility(View.INVISIBLE);
            }
            // Each run flips the flag, so repeated runs alternate the layout between visible and
            // invisible.
            activity.showControlsNext = !activity.showControlsNext;
        }
    }
}
