/*
 * Each run sets the activity's blinkView visible or invisible from blinkVisible, then flips the
 * flag so the next run does the opposite; a null view skips both.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable52167 implements Runnable {
    final Audio52167 activity;

    BlinkRunnable52167(Audio52167 audio52167) {
        activity = audio52167;
    }

    @Override
    public final void run() {
        if (activity.blinkView != null) {
            if (activity.blinkVisible) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
        
            activity.blinkVisible = (!activity.blinkVisible);
        }
    }
}
