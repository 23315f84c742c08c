/*
 * Scrolls the given ScrollView to the activity's scrollY, reading that value when the runnable
 * runs rather than when it is constructed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable23 implements Runnable {

    final Audio52110 player;
    final ScrollView scrollView;

    ScrollRunnable23(Audio52110 playeractivity, ScrollView scrollview) {
        player = playeractivity;
        scrollView = scrollview;
    }

    public final void run() {
        scrollView.scrollTo(0, player.scrollY);
    }
}
