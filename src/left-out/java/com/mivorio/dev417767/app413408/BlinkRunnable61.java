/*
 * Makes a time view blink: each run shows or hides activity.currentTimeView according to
 * hasPendingAction, then flips that flag so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable61
    implements Runnable
{
    final Audio52092 activity;
    
    BlinkRunnable61(Audio52092 activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        // Toggles the view's visibility on each run so it blinks
        if (activity.currentTimeView != null)
        {
            if (activity.hasPendingAction) {
                activity.currentTimeView.setVisibility(View.VISIBLE);
            } else {
                activity.currentTimeView.setVisibility(View.INVISIBLE);
            }
            // The flag flips only inside the null check, so runs made while the view is missing
            // leave the blink phase unchanged.
            activity.hasPendingAction = !activity.hasPendingAction;
        }
    }
}
