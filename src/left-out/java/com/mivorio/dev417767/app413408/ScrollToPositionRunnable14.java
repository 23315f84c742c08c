/*
 * Scrolls the given ScrollView vertically to the activity's scrollPosition. The position is read
 * when the runnable runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable14 implements Runnable
{
    final Audio52289 activity;
    final ScrollView scrollView;
    
    ScrollToPositionRunnable14(final Audio52289 activity, final ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }
    
    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.scrollPosition);
    }
}
