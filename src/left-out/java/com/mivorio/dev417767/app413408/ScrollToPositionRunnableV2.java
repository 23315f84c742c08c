/*
 * Scrolls the given ScrollView to the vertical offset in Audio52313's infoScrollY, with a
 * horizontal offset of zero. The offset is read when the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnableV2 implements Runnable {
    final Audio52313 activity;
    final ScrollView scrollView;

    ScrollToPositionRunnableV2(Audio52313 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public final void run() {
        this.scrollView.scrollTo(0, this.activity.infoScrollY);
    }
}
