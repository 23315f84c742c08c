/*
 * Switches blinkView between visible and invisible on each run and then inverts blinkVisible; it
 * does nothing while blinkView is null. It does not reschedule itself, so continued blinking
 * relies on its caller.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityBlinker4 implements Runnable {

    VisibilityBlinker4(Audio57207 audio) {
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
    final Audio57207 player;
}
