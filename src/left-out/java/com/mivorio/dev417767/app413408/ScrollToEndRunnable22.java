/*
 * Scrolls the ScrollView to x 0 and the player's scrollPosition, read when the runnable runs
 * rather than when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToEndRunnable22 implements Runnable {
    final Audio52320 player;
    final ScrollView scrollView;

    ScrollToEndRunnable22(Audio52320 audio, ScrollView scrollview) {
        player = audio;
        scrollView = scrollview;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, player.scrollPosition);
    }

}
