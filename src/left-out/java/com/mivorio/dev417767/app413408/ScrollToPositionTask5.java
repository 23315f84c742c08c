/*
 * Scrolls the view to the activity's scrollY, read when the task runs rather than when it is
 * built, with x fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask5
implements Runnable {
    final Audio52325 activity;
    final ScrollView view;

    ScrollToPositionTask5(Audio52325 activity, ScrollView view) {
        this.activity = activity;
        this.view = view;
    }

    public final void run() {
        this.view.scrollTo(0, this.activity.scrollY);
    }
}
