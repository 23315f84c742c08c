/*
 * Each run sets the blink view visible when blinkVisible is true and invisible otherwise, then
 * flips the flag, so repeated runs alternate between the two.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class CursorBlinkTask implements Runnable {
    final Audio57227 player;

    CursorBlinkTask(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void run() {
        // While no blink view is set, the run does nothing and blinkVisible keeps its value.
        if (player.blinkView != null) {
            if (player.blinkVisible)
                player.blinkView.setVisibility(View.VISIBLE);
            else
                player.blinkView.setVisibility(View.INVISIBLE);
            player.blinkVisible = !player.blinkVisible;
        }
    }
}
