/*
 * Scrolls the given ScrollView to the activity's scrollPosition as it stands when the runnable
 * runs, not when the runnable was created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable14 implements Runnable {
    final Audio57227 player;
    final ScrollView scrollView;

    ScrollRunnable14(Audio57227 audio57227, ScrollView scrollview){
        player = audio57227;
        scrollView = scrollview;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, player.scrollPosition);
    }
}
