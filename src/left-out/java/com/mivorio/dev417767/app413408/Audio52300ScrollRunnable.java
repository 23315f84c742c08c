/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollPosition, which is read when run
 * executes, not when the runnable is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Implements Runnable to scroll to position.
 */
final class Audio52300ScrollRunnable implements Runnable {

    final Audio52300 player;
    final ScrollView scrollView;

    Audio52300ScrollRunnable(Audio52300 player, ScrollView scrollView) {
        this.player = player;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, player.scrollPosition);
    }

}
