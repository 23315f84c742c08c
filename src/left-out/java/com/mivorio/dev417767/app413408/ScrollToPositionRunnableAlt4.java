/*
 * Scrolls the given view to the player's scrollPosition at x 0. The field is read at run time, so
 * later changes before the run take effect.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnableAlt4 implements Runnable {

        final Audio57196 player;
        final ScrollView scrollView;

        ScrollToPositionRunnableAlt4(Audio57196 player, ScrollView scrollView) {
            this.player = player;
            this.scrollView = scrollView;
        }

        public final void run() {
            scrollView.scrollTo(0, player.scrollPosition);
        }

}
