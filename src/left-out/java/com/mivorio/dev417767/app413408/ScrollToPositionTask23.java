/*
 * Scrolls the given ScrollView to x 0 and to the activity's infoScrollY, reading that value when
 * the task runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask23 implements Runnable {
    final Audio52109 activity;
    final ScrollView view;

    ScrollToPositionTask23(Audio52109 activity, ScrollView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.scrollTo(0, this.activity.infoScrollY);
    }
}
