/*
 * Scrolls the given ScrollView back to the vertical offset stored in the activity's
 * trackInfoScrollY, keeping x at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToEndRunnable implements Runnable {
    final Audio52118 activity;
    final ScrollView scrollView;
    
    ScrollToEndRunnable(Audio52118 activity, ScrollView scrollView){
        this.activity = activity;
        this.scrollView = scrollView;
    }
    
    @Override
    public final void run() {
        this.scrollView.scrollTo(0, this.activity.trackInfoScrollY);
    }
}
