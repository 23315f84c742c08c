/*
 * Restores a scroll view to the activity's saved vertical position, read when run rather than when
 * created, with x fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable4 implements Runnable {
    final Audio52149 audio;
    final ScrollView view;

    ScrollToRunnable4(Audio52149 a, ScrollView scrollView) {
        audio = a;
        view = scrollView;
    }

    public final void run() {
        view.scrollTo(0, audio.scrollPosition);
    }
}
