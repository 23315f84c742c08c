package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Scrolls the view to the activity's saved track info scroll position.
 */
final class ScrollToBottomRunnable4 implements Runnable {
    /**
     * Save the reference to the main activity.
     */
    final Audio52093 activity;

    /**
     * The hosting scroll view.
     */
    final ScrollView scrollView;

    /**
     * Return a new instance.
     *
     * @param activityRef Hosting activity reference.
     * @param scroller Hosting scroll view.
     */
    ScrollToBottomRunnable4(final Audio52093 activityRef, final ScrollView scroller) {
        /*
         * Save the reference.
         */
        this.activity = activityRef;
        // The scroll view is kept so the saved position can be applied after layout, when
        // scrolling takes effect.
        this.scrollView = scroller;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // Only the vertical position is restored; horizontal is always 0.
        this.scrollView.scrollTo(0, this.activity.trackInfoScrollY);
    }
}
