/*
 * Scrolls the given ScrollView back to the activity's saved detailsScrollY at x = 0. The offset is
 * read when the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable13 implements Runnable {
    final Audio57210 activity;
    final ScrollView view;
    
    ScrollRunnable13(Audio57210 activity, ScrollView view) {
        this.activity = activity;
        this.view = view;
    }
    
    public final void run() {
        view.scrollTo(0, activity.detailsScrollY);
    }
}
