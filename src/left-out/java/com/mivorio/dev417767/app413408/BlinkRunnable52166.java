/*
 * Each run applies blinkVisible to the activity's blinkView and then inverts the flag, so repeated
 * runs alternate visible and invisible; without a view nothing changes.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable52166 implements Runnable {
    final Audio52166 activity;

    BlinkRunnable52166(Audio52166 audio52166) {
        activity = audio52166;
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
