/*
 * Scrolls the given ScrollView to x 0 and to the activity's infoScrollY, reading that value when
 * the task runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask9 implements Runnable {
    final Audio52107 activity;
    final ScrollView view;

    ScrollToPositionTask9(Audio52107 activity, ScrollView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.scrollTo(0, this.activity.infoScrollY);
    }
}
