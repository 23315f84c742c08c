/*
 * Scrolls the ScrollView to x 0 and the player's scrollPosition, read when the runnable runs
 * rather than when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToEndRunnable3 implements Runnable {

    final Audio52319 player;
    final ScrollView scrollView;

    ScrollToEndRunnable3(Audio52319 audio, ScrollView scrollview) {
        player = audio;
        scrollView = scrollview;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, player.scrollPosition);
    }

}
