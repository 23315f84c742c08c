package com.mivorio.dev417767.app413408;

final class VisibilityToggleRunnableAlt
    implements Runnable
{

    VisibilityToggleRunnableAlt(Audio52134 audio)
    {
        activity = audio;
    }

    // Blinks the view by switching its visibility on every run.
    @Override
    public final void run()
    {
        if(activity.currentTimeView != null)
        {
            if(activity.autoPlayEnabled)
                activity.currentTimeView.setVisibility(0);
            else
                activity.currentTimeView.setVisibility(4);
            activity.autoPlayEnabled = !activity.autoPlayEnabled;
        }
    }

    final Audio52134 activity;
}
