/*
 * Shows or hides an Audio52320's status view according to blinkVisible, then flips the flag, so
 * successive runs alternate. With no status view, the flag stays as it is.
 */
package com.mivorio.dev417767.app413408;

final class StatusBlinkRunnable implements Runnable {

    final Audio52320 player;

    StatusBlinkRunnable(Audio52320 audio) {
        player = audio;
    }

    @Override
    public final void run() {
        if (player.statusView != null) {
            if (player.blinkVisible) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden view keeps its layout
                // space.
                player.statusView.setVisibility(0);
            } else {
                player.statusView.setVisibility(4);
            }
            Audio52320 audio = player;
            boolean flag;
            if (!player.blinkVisible)
                flag = true;
            else
                flag = false;
            audio.blinkVisible = flag;
        }
    }

}
