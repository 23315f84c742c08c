/*
 * Clears showingTrackInfo when any button of its dialog is clicked; which button it was is
 * ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnClickListener4
    implements DialogInterface.OnClickListener
{
    final Audio52092 activity;

    DismissOnClickListener4(Audio52092 activity)
    {
	this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.showingTrackInfo = false;
    }
}
