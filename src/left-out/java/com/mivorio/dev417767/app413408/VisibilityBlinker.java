/*
 * Each run applies the current blinkVisible value to blinkView and then flips it, so successive
 * runs alternate visible and invisible. It never reschedules itself, and does nothing while
 * blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityBlinker implements Runnable {
    private final Audio52308 audio;

    VisibilityBlinker(Audio52308 audio) {
        this.audio = audio;
    }

    public void run() {
        if(audio.blinkView != null) {
            if (audio.blinkVisible) {
                audio.blinkView.setVisibility(View.VISIBLE);
            } else {
                audio.blinkView.setVisibility(View.INVISIBLE);
            }
            audio.blinkVisible = !audio.blinkVisible;
        }
    }
}
