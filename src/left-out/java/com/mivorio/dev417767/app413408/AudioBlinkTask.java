/*
 * Toggles the activity's blinkView between visible and invisible on each run. It flips the shared
 * blinkVisible flag, so successive runs alternate.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class AudioBlinkTask implements Runnable {
    final Audio52116 audioActivity;

    AudioBlinkTask(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void run() {
        // With no blink view set, the flag is left unchanged too.
        if(audioActivity.blinkView != null) {
            if(audioActivity.blinkVisible) {
                audioActivity.blinkView.setVisibility(View.VISIBLE);
            } else {
                audioActivity.blinkView.setVisibility(View.INVISIBLE);
            }
            audioActivity.blinkVisible = !audioActivity.blinkVisible;
        }
    }
}
