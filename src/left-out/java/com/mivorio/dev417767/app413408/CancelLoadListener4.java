/*
 * When the loading dialog is cancelled, cancels the owner's trackInfoTask with true, runs two
 * owner steps and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadListener4
    implements android.content.DialogInterface.OnCancelListener
{

    CancelLoadListener4(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void onCancel(DialogInterface dialog)
    {
        // Without a task nothing happens, and dialog 3 is not removed here.
        if(owner.trackInfoTask != null)
        {
            owner.trackInfoTask.cancel(true);
            Audio52893.access$5100(owner);
            Audio52893.access$4400(owner);
            owner.removeDialog(3);
        }
    }

    final Audio52893 owner;
}
