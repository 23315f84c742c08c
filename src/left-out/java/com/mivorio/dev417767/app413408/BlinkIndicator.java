/*
 * Toggles a view's visibility once per run: it shows blinkView when blinkOn is true, hides it
 * otherwise, then flips blinkOn so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkIndicator implements java.lang.Runnable {

    final Audio57223 activity;

    BlinkIndicator(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void run(){
        // A null view leaves blinkOn unchanged, so the phase does not advance.
        if(activity.blinkView != null)
        {
            if(activity.blinkOn)
            {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else
            {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
            activity.blinkOn = activity.blinkOn ^ true;
        }
    }
}
