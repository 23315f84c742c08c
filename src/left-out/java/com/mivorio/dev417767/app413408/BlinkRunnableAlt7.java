/*
 * Each run flips the activity's blink view between visible and invisible, alternating through the
 * shared blinkVisible flag.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

class BlinkRunnableAlt7 implements Runnable {
    final Audio52097 activity;

    BlinkRunnableAlt7(Audio52097 activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.blinkView != null) {
            if (activity.blinkVisible) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
            // Flipped after the visibility is applied, so the flag holds the state the next run
            // will show.
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
