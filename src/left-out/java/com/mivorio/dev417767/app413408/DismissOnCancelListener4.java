/*
 * Clears showingTrackInfo when the dialog it is attached to is cancelled, so the activity no
 * longer counts that dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnCancelListener4
    implements DialogInterface.OnCancelListener
{
    final Audio52092 activity;

    DismissOnCancelListener4(Audio52092 activity)
    {
	this.activity = activity;
    }
    
    public final void onCancel(DialogInterface dialog)
    {
        activity.showingTrackInfo = false;
    }
}
