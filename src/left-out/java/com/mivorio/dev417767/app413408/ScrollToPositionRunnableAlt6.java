package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Runnable implementation that scrolls the given {@link ScrollView} to the
 * vertical position saved in the activity.
 */
final class ScrollToPositionRunnableAlt6 implements Runnable {
    final Audio57219 activity;
    final ScrollView scrollView;

    /**
     * Creates a new {@link ScrollToPositionRunnableAlt6} instance
     * @param activity Reference to the parent activity
     * @param scrollView Reference to the {@link ScrollView} we want to
     *        set the scroll position on
     */
    ScrollToPositionRunnableAlt6(final Audio57219 activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // X is always 0. This needs to run after layout for the vertical offset to apply.
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }
}
