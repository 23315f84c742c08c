/*
 * Scrolls the info view back to the saved infoScrollY held by the activity, with the x offset
 * fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToSavedPositionAlt implements java.lang.Runnable {

    final ScrollView scrollView;
    final Audio57223 activity;

    ScrollToSavedPositionAlt(Audio57223 audio, ScrollView view){
        super();
        activity = audio;
        scrollView = view;
    }

    public final void run(){
        scrollView.scrollTo(0, activity.infoScrollY);
    }
}
