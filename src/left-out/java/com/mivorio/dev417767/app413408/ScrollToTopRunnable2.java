/*
 * Scrolls the given ScrollView to x 0 and to AudioActivity's infoScrollY, reading that offset when
 * run, not when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToTopRunnable2 implements Runnable {
        final AudioActivity activity;
        final ScrollView scrollView;

        ScrollToTopRunnable2(final AudioActivity activitya, final ScrollView scrollViewa) {
	        activity   = activitya;
	        scrollView = scrollViewa;
        }

        public final void run() {
            scrollView.scrollTo(0, activity.infoScrollY);
        }
    }
