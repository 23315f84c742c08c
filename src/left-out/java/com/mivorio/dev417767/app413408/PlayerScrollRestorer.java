/*
 * When run, scrolls the given ScrollView to the activity's saved scrollY with x fixed at 0, so
 * only the vertical position is restored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class PlayerScrollRestorer implements Runnable {
    final AudioPlayerActivity activity;
    final ScrollView                 scrollView;

    PlayerScrollRestorer(AudioPlayerActivity audioActivity, ScrollView view) {
        activity = audioActivity;
        scrollView = view;
    }

    public final void run() {
        scrollView.scrollTo(0, activity.scrollY);
    }

}
