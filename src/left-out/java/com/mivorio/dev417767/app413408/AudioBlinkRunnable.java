/*
 * Flips the blink view of an Audio52077 between visible and invisible once per run. The runnable
 * never posts itself again, so a repeating blink needs the caller to schedule it each time.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioBlinkRunnable
    implements Runnable
{

    AudioBlinkRunnable(Audio52077 audio52077)
    {
        audio = audio52077;
    }

    @Override
    public final void run()
    {
        if(audio.blinkView != null)
        {
            // Shows the view (0 is View.VISIBLE) when the flag is true and hides it otherwise (4
            // is View.INVISIBLE), then inverts the flag. With no view, the flag stays as it was.
            if(audio.blinkVisible)
                audio.blinkView.setVisibility(0);
            else
                audio.blinkView.setVisibility(4);
            boolean visible;
            if(!audio.blinkVisible)
                visible = true;
            else
                visible = false;
            audio.blinkVisible = visible;
        }
    }

    final Audio52077 audio;
}
