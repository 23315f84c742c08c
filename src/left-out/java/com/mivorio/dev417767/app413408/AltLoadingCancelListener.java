/*
 * When the attached dialog is cancelled, stops the Audio52139 activity's load task and undoes its
 * loading state.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// similar to LoadingCancelListener.

final class AltLoadingCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final Audio52139 activity;

    AltLoadingCancelListener(com.mivorio.dev417767.app413408.Audio52139 audio52139)
    {
        activity=audio52139;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        // With no load task held there is nothing to stop, and dialog 3 is left alone.
        if(activity.loadTask!=null)
        {
            // The task is cancelled with interruption allowed, then the state and task reference
            // are cleared before dialog 3 is removed.
            activity.loadTask.cancel(true);
            activity.resetLoadingState();
            activity.clearLoadTask();
            activity.removeDialog(3);
        }
    }
}
