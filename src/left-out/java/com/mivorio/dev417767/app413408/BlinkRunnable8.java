/*
 * Each run flips the Audio52139 activity's blinkView between shown and hidden, driven by
 * blinkVisible, and does nothing while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable8 implements Runnable
{
    final Audio52139 activity;

    BlinkRunnable8(Audio52139 audio)
    {
        activity = audio;
    }

    public final void run()
    {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden view keeps its layout space.
        if (activity.blinkView != null)
        {
            //interesting. this way you set visible every other time
            if (activity.blinkVisible)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            
            // Flipping after applying makes the next run show the opposite state; the runnable
            // never reschedules itself.
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
