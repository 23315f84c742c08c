/*
 * Applies Audio52392's visible flag to visibilityView and then flips the flag, so repeated runs
 * alternate showing and hiding the view.
 */
package com.mivorio.dev417767.app413408;

final class ToggleVisibilityTask3
    implements Runnable {

    final Audio52392 activity;

    ToggleVisibilityTask3(Audio52392 audio52392)
    {
        activity = audio52392;
    }

    @Override
    public final void run()
    {
        boolean newVisible = true;
        if(activity.visibilityView != null)
        {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. For example, visible true shows the view
            // and leaves the flag false, so the next run hides it; without a view the flag stays
            // as it is.
            if(activity.visible)
            {
                activity.visibilityView.setVisibility(0);
            } else
            {
                activity.visibilityView.setVisibility(4);
            }
            if(activity.visible)
            {
                newVisible = false;
            }
            activity.visible = newVisible;
        }
    }
}
