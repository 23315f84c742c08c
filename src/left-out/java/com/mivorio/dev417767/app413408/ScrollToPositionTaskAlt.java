/*
 * Scrolls the view to x 0 and to trackInfoScrollY, which is read when the task runs rather than
 * when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTaskAlt implements Runnable {

    ScrollToPositionTaskAlt(Audio52131 a, ScrollView scrollview) {
        audio = a;
        view = scrollview;
    }

    public final void run() {
        view.scrollTo(0, audio.trackInfoScrollY);
    }

    final Audio52131 audio;
    final ScrollView view;
}
