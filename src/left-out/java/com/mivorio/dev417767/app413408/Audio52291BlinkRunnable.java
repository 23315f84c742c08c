/*
 * Toggles blinkView between visible and invisible on each run and flips blinkVisible so the next
 * run shows the other state. A null blinkView makes the run a no-op.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class Audio52291BlinkRunnable implements Runnable {
    final Audio52291 audioActivity;

    Audio52291BlinkRunnable(Audio52291 audioActivity) {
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
