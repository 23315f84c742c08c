/*
 * When run, scrolls the given ScrollView vertically to the activity's stored scrollY and keeps the
 * horizontal offset at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable19 implements Runnable {
    final Audio52082 activity;
    final ScrollView view;

    ScrollRunnable19(Audio52082 activity, ScrollView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        view.scrollTo(0, activity.scrollY);
    }
}
