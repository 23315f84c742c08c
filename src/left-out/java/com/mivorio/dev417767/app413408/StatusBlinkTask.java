/*
 * Blinks the activity's status view. Each run applies blinkVisible as VISIBLE (0) or INVISIBLE
 * (4), then flips it. Example: true shows the view and stores false, so the next run hides it. It
 * does nothing while blinkView is null and does not repost itself.
 */
package com.mivorio.dev417767.app413408;

final class StatusBlinkTask
    implements Runnable
{

    @Override
    public final void run()
    {
        if(activity.blinkView != null)
        {
            if(activity.blinkVisible)
                activity.blinkView.setVisibility(0);
            else
                activity.blinkView.setVisibility(4);
            Audio52152 audio52152 = activity;
            boolean flag;
            if(!activity.blinkVisible)
                flag = true;
            else
                flag = false;
            audio52152.blinkVisible = flag;
        }
    }

    final Audio52152 activity;

    StatusBlinkTask(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
