/*
 * Flips the activity's blink view between visible and invisible on each run, and toggles blinkOn
 * so that the next run shows the other state.
 */
package com.mivorio.dev417767.app413408;

import android.widget.LinearLayout;

final class BlinkRunnable47 implements Runnable {
    final Audio57210 activity;
    
    BlinkRunnable47(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void run() {
        if(activity.blinkView != null) {
            if(activity.blinkOn) {
                activity.blinkView.setVisibility(LinearLayout.VISIBLE);
            } else {
                activity.blinkView.setVisibility(LinearLayout.INVISIBLE);
            }
            // The flag is flipped only when blinkView exists.
            activity.blinkOn = !activity.blinkOn;
        }
    }
}
