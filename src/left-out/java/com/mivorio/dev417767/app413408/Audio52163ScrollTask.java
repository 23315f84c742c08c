/*
 * Scrolls the given ScrollView to the activity's stored detailsScrollY, with x fixed at 0, each
 * time it runs.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio52163ScrollTask implements Runnable {
    private final Audio52163 activity;
    private final ScrollView scrollView;

    Audio52163ScrollTask(Audio52163 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, activity.detailsScrollY);
    }
}
