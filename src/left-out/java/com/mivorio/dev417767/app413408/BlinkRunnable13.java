/*
 * Alternates the visibility of the activity's blinkView on each run, then inverts blinkOn so the
 * next run does the opposite; a null blinkView skips both steps.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable13
    implements Runnable
{

    public final void run()
    {
        if(activity.blinkView != null)
        {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the view's layout space while
            // hidden.
            if(activity.blinkOn)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            Audio52148 audio52148 = activity;
            boolean flag;
            if(!activity.blinkOn)
                flag = true;
            else
                flag = false;
            audio52148.blinkOn = flag;
        }
    }

    final Audio52148 activity;

    BlinkRunnable13(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
