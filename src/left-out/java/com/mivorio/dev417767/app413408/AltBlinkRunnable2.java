/*
 * Flips the activity's blink view between visible and invisible on each run, and toggles the
 * shared blinkOn flag so that the next run shows the other state.
 */
package com.mivorio.dev417767.app413408;

import android.widget.LinearLayout;

final class AltBlinkRunnable2 implements Runnable {
    final Audio57211 activity;
    
    AltBlinkRunnable2(Audio57211 activity) {
        this.activity = activity;
    }
    
    public final void run() {
        if(activity.blinkView != null) {
            if(activity.blinkOn) {
                activity.blinkView.setVisibility(LinearLayout.VISIBLE);
            } else {
                activity.blinkView.setVisibility(LinearLayout.INVISIBLE);
            }
            // The flag is flipped only after it has been applied, and only when blinkView exists.
            activity.blinkOn = !activity.blinkOn;
        }
    }
}
