/*
 * Toggles the activity's blink view between visible and invisible each time it runs, using a flag
 * stored on the activity.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Runnable to blink a view
 */
final class BlinkRunnable17 implements Runnable {
    final Audio52156 activity;

    BlinkRunnable17(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.blinkView != null) {
            if (activity.blinkVisible)
                activity.blinkView.setVisibility(View.VISIBLE);
            else
                activity.blinkView.setVisibility(View.INVISIBLE);

            // The flag flips after it is applied, so the next run shows the opposite state;
            // nothing happens while blinkView is null.
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
