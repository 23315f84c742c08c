/*
 * Toggles a view's visibility on each run. It applies activity.blinkVisible to blinkView and then
 * flips the flag, so successive runs alternate visible and invisible. Nothing happens while
 * blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable32 implements Runnable {
    final AudioPlayerActivity activity;

    BlinkRunnable32(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void run() {
        if (activity.blinkView != null) {
            if (activity.blinkVisible) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
