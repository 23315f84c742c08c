/*
 * Runnable that scrolls the given ScrollView to x 0 and the activity's trackInfoScrollY, reading
 * the value at run time, not at construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollTaskAlt implements Runnable {
    final Audio52068 activity;
    final ScrollView scroller;

    ScrollTaskAlt(final Audio52068 activity, final ScrollView scroller) {
        this.activity = activity;
        this.scroller = scroller;
    }

    public final void run() {
        scroller.scrollTo(0, activity.trackInfoScrollY);
    }
}
