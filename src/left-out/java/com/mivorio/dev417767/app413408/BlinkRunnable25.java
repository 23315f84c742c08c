/*
 * Each run toggles timeCurrentView between visible (0) and invisible (4), then flips blinkVisible
 * so the next run shows the opposite state; a null view changes nothing.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable25 implements Runnable {
    BlinkRunnable25(Audio52296 audio) {
        activity = audio;
    }

    @Override
    public final void run() {
        if(activity.timeCurrentView != null) {
            if(activity.blinkVisible)
                activity.timeCurrentView.setVisibility(0);
            else
                activity.timeCurrentView.setVisibility(4);
            activity.blinkVisible = !activity.blinkVisible;
        }
    }

    final Audio52296 activity;
}
