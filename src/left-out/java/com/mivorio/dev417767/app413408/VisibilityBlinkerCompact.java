/*
 * Toggles Audio51642's blinkView: blinkVisible true shows it (0), false hides it (4), and the flag
 * is inverted afterward. Nothing happens, and the flag keeps its value, while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

final class VisibilityBlinkerCompact implements Runnable {

    final Audio51642 activity;

    VisibilityBlinkerCompact(Audio51642 audio51642) {
        activity = audio51642;
    }

    @Override
    public final void run() {
        if(activity.blinkView != null) {
            if(activity.blinkVisible)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
