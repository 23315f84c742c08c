/*
 * Runnable that scrolls the given ScrollView to the saved vertical offset trackInfoScrollY, with x
 * fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable8
    implements Runnable
{

    @Override
    public final void run() {
        // The offset is read when run executes, not when the runnable is built.
        scrollView.scrollTo(0, audio.trackInfoScrollY);
    }

    ScrollToPositionRunnable8(Audio52143 audio, ScrollView scrollView) {
        this.audio = audio;
        this.scrollView = scrollView;
    }

    final Audio52143 audio;
    final ScrollView scrollView;
}
