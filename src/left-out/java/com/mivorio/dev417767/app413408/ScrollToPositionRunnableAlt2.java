/*
 * Moves the given ScrollView to the activity's stored vertical scrollPosition, which is read at
 * the moment run executes, not when the runnable is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Runnable to scroll to stored position.
 */
final class ScrollToPositionRunnableAlt2 implements Runnable {
    final Audio52165 activity;
    final ScrollView scrollView;
    
    ScrollToPositionRunnableAlt2(final Audio52165 activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }
    
    @Override
    public void run() {
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
