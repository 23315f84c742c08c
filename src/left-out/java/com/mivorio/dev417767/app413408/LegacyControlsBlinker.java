/*
 * Each run switches an Audio52068 activity's controls layout between visible and invisible, so
 * repeated runs make the controls alternate.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Runnable helper that toggles the visibility of the track controls layout.
 */
final class LegacyControlsBlinker implements Runnable {
    final Audio52068 activity;

    LegacyControlsBlinker(final Audio52068 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.controlsLayout != null) {
            if(activity.showControlsNext) {
                activity.controlsLayout.setVisibility(View.VISIBLE);
            } else {
                activity.controlsLayout.setVisibility(View.INVISIBLE);
            }
            // The flag flips only when the layout exists; with a null layout the pending state is
            // kept for a later run.
            activity.showControlsNext = !activity.showControlsNext;
        }
    }
}
