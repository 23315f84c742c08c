/*
 * Scrolls the given ScrollView to horizontal 0 and to the vertical offset in
 * Audio52142.infoScrollY; the field is read when run() executes, not at construction, so its value
 * at that moment is what gets applied.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio2ScrollPositionRunnable implements Runnable {
    final Audio52142 activity;
    final ScrollView scrollView;

    Audio2ScrollPositionRunnable(Audio52142 audio52142, ScrollView scrollView) {
        this.activity = audio52142;
        this.scrollView = scrollView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.infoScrollY);
    }
}
