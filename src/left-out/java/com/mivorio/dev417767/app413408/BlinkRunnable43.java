/*
 * Toggles the activity's blink view on each run: it shows the view when blinkVisible is true and
 * hides it otherwise, then flips the flag.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable43 implements Runnable
{
    final Audio57199 activity;

    BlinkRunnable43(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void run()
    {
        if(activity.blinkView == null)
            return;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden view keeps its layout space.
        if(activity.blinkVisible)
            activity.blinkView.setVisibility(0);
        else
            activity.blinkView.setVisibility(4);
        boolean current = activity.blinkVisible;
        boolean next = false;
        if(!current)
            next = true;
        activity.blinkVisible = next;
    }
}
