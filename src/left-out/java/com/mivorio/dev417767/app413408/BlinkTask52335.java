/*
 * Toggles the blink view of Audio52335 on each run. It shows or hides the view according to
 * blinkVisible, then inverts the flag so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

final class BlinkTask52335
    implements Runnable
{
    final Audio52335 audio;

    BlinkTask52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void run()
    {
        // Without a blink view the run returns before the flag flips.
        if (this.audio.blinkView == null)
        {
            return;
        }
        if (this.audio.blinkVisible)
        {
            this.audio.blinkView.setVisibility(0);
        } else
        {
            // 4 is View.INVISIBLE, so the hidden view keeps its layout space.
            this.audio.blinkView.setVisibility(4);
        }
        boolean flag = false;
        if (!this.audio.blinkVisible)
        {
            flag = true;
        }
        this.audio.blinkVisible = flag;
    }
}
