/*
 * Each run shows or hides the blink view according to blinkVisible, then flips that flag so the
 * next run does the opposite; a null view skips both steps.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable67 implements Runnable {

    final Audio52110 player;

    BlinkRunnable67(Audio52110 activity) {
        player = activity;
    }

    public final void run() {
        if (player.blinkView != null) {
            if (player.blinkVisible)
                player.blinkView.setVisibility(0);
            else
                player.blinkView.setVisibility(4);
            player.blinkVisible = !player.blinkVisible;
        }
    }
}
