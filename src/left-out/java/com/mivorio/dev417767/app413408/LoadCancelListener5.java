/*
 * When its dialog is cancelled, stops the owner's pending track-info task and clears the
 * track-info state before removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener5 implements DialogInterface.OnCancelListener
{
    final Audio52393 owner;

    LoadCancelListener5(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // With no pending task the cancel changes nothing, and dialog 3 is left as it is.
        if(this.owner.pendingTrackTask != null)
        {
            this.owner.pendingTrackTask.cancel(true);
            Audio52393.dismissTrackInfo(this.owner);
            Audio52393.clearTrackInfo(this.owner);
            this.owner.removeDialog(3);
        }
    }
}
