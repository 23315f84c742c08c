/*
 * Restores the info scroll view's vertical offset from the activity's saved infoScrollY, with the
 * horizontal offset kept at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToSavedPosition implements java.lang.Runnable {

    final ScrollView scrollView;
    final Audio57222 activity;

    ScrollToSavedPosition(Audio57222 audio, ScrollView view){
        super();
        activity = audio;
        scrollView = view;
    }

    public final void run(){
        scrollView.scrollTo(0, activity.infoScrollY);
    }
}
