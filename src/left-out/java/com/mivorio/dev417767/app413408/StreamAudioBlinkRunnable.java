/*
 * Each run applies the current blinkVisible flag to the blink view and then flips it, so repeated
 * posts alternate visible and invisible; it does not repost itself.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Simple runnable class that toggles the visibility of the blinking view.
 */
final class StreamAudioBlinkRunnable implements Runnable
{
    final Audio52307 activity;
    
    StreamAudioBlinkRunnable(Audio52307 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        // With no blink view the flag is left unflipped as well.
        if (activity.blinkView != null)
        {
            if (activity.blinkVisible)
            {
                activity.blinkView.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
            
            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}
