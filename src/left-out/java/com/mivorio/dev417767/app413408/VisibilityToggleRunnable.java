/*
 * blinkVisible holds the blink phase between runs and is flipped after each use; a null blinkView
 * leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

final class VisibilityToggleRunnable
    implements Runnable
{

    VisibilityToggleRunnable(Audio52132 audio)
    {
        activity = audio;
    }

    // Blinks the view by switching its visibility on every run.
    @Override
    public final void run()
    {
        if(activity.blinkView != null)
        {
            // Here 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the view but keeps its
            // layout space.
            if(activity.blinkVisible)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            activity.blinkVisible = !activity.blinkVisible;
        }
    }

    final Audio52132 activity;
}
