/*
 * On cancel of the loading dialog, cancels a running track-info task, calls two owner helpers and
 * removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFetchOnCancel implements DialogInterface.OnCancelListener
{
    final Audio52302 owner;

    CancelFetchOnCancel(Audio52302 outer)
    {
        owner = outer;
    }

    public final void onCancel(DialogInterface dialog)
    {
        // With no task, nothing happens and dialog 3 is left in place.
        if (owner.trackInfoTask != null)
        {
            owner.trackInfoTask.cancel(true);
            Audio52302.access$5100(owner);
            Audio52302.access$4400(owner);
            owner.removeDialog(3);
        }
    }
}
