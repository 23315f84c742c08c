/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollPosition. The offset is read when
 * the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToBottomRunnable3 implements Runnable {

    final Audio52090 audio;
    final ScrollView view;

    ScrollToBottomRunnable3(Audio52090 audio52090, ScrollView scrollview) {
        audio = audio52090;
        view = scrollview;
    }

    @Override
    public final void run() {
        view.scrollTo(0, audio.scrollPosition);
    }
}
