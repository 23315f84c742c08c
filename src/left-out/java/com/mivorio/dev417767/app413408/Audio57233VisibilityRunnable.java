/*
 * Toggles blinkView between visible (0) and invisible (4). blinkVisible picks what this run
 * applies and is then flipped, so successive runs alternate; a null view flips nothing.
 */
package com.mivorio.dev417767.app413408;

final class Audio57233VisibilityRunnable
    implements Runnable
{

    final Audio57233 activity;

    Audio57233VisibilityRunnable(Audio57233 owner)
    {
        activity = owner;
    }

    public final void run()
    {
        if(activity.blinkView != null)
        {
            if(activity.blinkVisible)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
