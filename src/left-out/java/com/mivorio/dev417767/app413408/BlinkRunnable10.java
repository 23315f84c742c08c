/*
 * Toggles Audio52142's blinkView once per run. It applies the current blinkVisible state (0 is
 * View.VISIBLE; 4 is View.INVISIBLE, which keeps the layout space) and then flips the flag, so a
 * true flag shows the view now and hides it on the next run.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable10 implements Runnable
{

    BlinkRunnable10(Audio52142 audio52142)
    {
        activity = audio52142;
    }

    @Override
    public final void run()
    {
        // Without a blinkView, the flag is left unchanged.
        if(activity.blinkView != null)
        {
            if(activity.blinkVisible)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            Audio52142 audio52142 = activity;
            boolean flag;
            if(!activity.blinkVisible)
                flag = true;
            else
                flag = false;
            audio52142.blinkVisible = flag;
        }
    }

    final Audio52142 activity;
}
