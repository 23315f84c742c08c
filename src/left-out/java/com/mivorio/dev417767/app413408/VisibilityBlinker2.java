/*
 * Flips blinkView between visible (0) and invisible (4) on each run, then inverts blinkVisible, so
 * the flag names the state to apply next. A null view leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

final class VisibilityBlinker2 implements Runnable {

    final Audio52317 activity;

    VisibilityBlinker2(Audio52317 audio52317) {
        activity = audio52317;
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
