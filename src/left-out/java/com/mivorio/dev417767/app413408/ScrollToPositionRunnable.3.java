package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Runnable implementation that scrolls the given {@link ScrollView} to the
 * vertical position saved in the activity.
 */
final class ScrollToPositionRunnable implements Runnable {
    final Audio57218 activity;
    final ScrollView scrollView;

    /**
     * Creates a new {@link ScrollToPositionRunnable} instance
     * @param activity Reference to the parent activity
     * @param scrollView Reference to the {@link ScrollView} we want to
     *        set the scroll position on
     */
    ScrollToPositionRunnable(final Audio57218 activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // X is always 0. Only the saved vertical offset is restored, so this must run after layout
        // for scrollTo to take effect.
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }
}
