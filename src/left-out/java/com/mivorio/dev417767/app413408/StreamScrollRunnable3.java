/*
 * Scrolls the given ScrollView to x 0 and the activity's scrollPosition. The offset is read at run
 * time rather than captured when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class StreamScrollRunnable3 implements Runnable {

    final Audio52091 audio;
    final ScrollView view;

    StreamScrollRunnable3(Audio52091 audio52091, ScrollView scrollview) {
        audio = audio52091;
        view = scrollview;
    }

    @Override
    public final void run() {
        view.scrollTo(0, audio.scrollPosition);
    }
}
