/*
 * Toggles blinkView between visible and invisible on each run, then flips blinkVisible; it does
 * nothing while blinkView is null. It never reposts itself, so steady blinking depends on its
 * caller.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class AltVisibilityBlinker implements Runnable {

    AltVisibilityBlinker(Audio57208 audio) {
        player = audio;
    }

    @Override
    public void run() {
        if (player.blinkView != null) {
            if (player.blinkVisible) {
                player.blinkView.setVisibility(View.VISIBLE);
            } else {
                player.blinkView.setVisibility(View.INVISIBLE);
            }
            player.blinkVisible = (!player.blinkVisible);
        }
    };
    final Audio57208 player;
}
