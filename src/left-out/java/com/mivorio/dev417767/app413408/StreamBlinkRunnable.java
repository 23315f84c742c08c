/*
 * Each run sets timeCurrentView to visible (0) or invisible (4) from the activity's resumedFlag,
 * then flips that flag so runs alternate; a null view leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

final class StreamBlinkRunnable implements Runnable {
    StreamBlinkRunnable(Audio52297 audio) {
        activity = audio;
    }

    @Override
    public final void run() {
        if(activity.timeCurrentView != null) {
            if(activity.resumedFlag)
                activity.timeCurrentView.setVisibility(0);
            else
                activity.timeCurrentView.setVisibility(4);
            activity.resumedFlag = !activity.resumedFlag;
        }
    }

    final Audio52297 activity;
}
