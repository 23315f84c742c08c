/*
 * Flashes the blinkView of AudioActivity: each run shows or hides the view according to
 * blinkVisible, then flips that flag so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable44 implements Runnable {
        final AudioActivity activity;

        BlinkRunnable44(final AudioActivity activitya) {
            activity = activitya;
        }

        // Toggles the view between visible and invisible on every run.
        public final void run() {
            // With no view, nothing happens and the flag keeps its value.
            if (activity.blinkView != null) {
                if (activity.blinkVisible)
                    activity.blinkView.setVisibility(View.VISIBLE);
                else
                    activity.blinkView.setVisibility(View.INVISIBLE);
                activity.blinkVisible = !activity.blinkVisible;
            }
        }
    }
