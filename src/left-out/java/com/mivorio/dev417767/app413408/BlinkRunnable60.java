/*
 * Toggles the activity's blink view each time it runs. It applies the current blinkVisible flag to
 * the view's visibility, then inverts the flag so the next run shows the opposite state.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable60 implements Runnable {

    final Audio52091 activity;

    BlinkRunnable60(Audio52091 audio52091) {
        activity = audio52091;
    }

    @Override
    public final void run() {
        // With no blink view set, the run does nothing and the flag is left as it was.
        if(activity.blinkView != null) {
            if(activity.blinkVisible) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
            boolean nextVisible;
            if(!activity.blinkVisible) {
                nextVisible = true;
            } else {
                nextVisible = false;
            }
            activity.blinkVisible = nextVisible;
        }
    }
}
