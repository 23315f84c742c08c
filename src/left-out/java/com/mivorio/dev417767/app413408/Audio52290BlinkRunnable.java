/*
 * Toggles blinkView between visible and invisible on each run, flipping blinkVisible afterwards so
 * the next run shows the other state. It does nothing while blinkView is null and does not
 * reschedule itself.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class Audio52290BlinkRunnable implements Runnable {
    final Audio52290 audioActivity;

    Audio52290BlinkRunnable(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void run() {
        if (audioActivity.blinkView != null) {
            if (audioActivity.blinkVisible) {
                audioActivity.blinkView.setVisibility(View.VISIBLE);
            } else {
                audioActivity.blinkView.setVisibility(View.INVISIBLE);
            }
            audioActivity.blinkVisible = !audioActivity.blinkVisible;
        }
    }
}
