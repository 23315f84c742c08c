/*
 * Scrolls the given ScrollView to the vertical offset in Audio52312's infoScrollY, with a
 * horizontal offset of zero. The offset is read when the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable18 implements Runnable {
    final Audio52312 activity;
    final ScrollView scrollView;

    ScrollToPositionRunnable18(Audio52312 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public final void run() {
        this.scrollView.scrollTo(0, this.activity.infoScrollY);
    }
}
