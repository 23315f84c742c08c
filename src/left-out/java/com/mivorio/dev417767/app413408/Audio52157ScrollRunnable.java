/*
 * Scrolls the given view to the owner's trackInfoScrollY at x 0, reading the value when run rather
 * than when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio52157ScrollRunnable implements Runnable {
    final Audio52157 owner;
    final ScrollView view;

    Audio52157ScrollRunnable(Audio52157 context, ScrollView scroll) {
        owner = context;
        view = scroll;
    }

    @Override
    public final void run() {
        view.scrollTo(0, owner.trackInfoScrollY);
    }
}
