/*
 * Click listener that clears the activity's infoDialogShown flag on any button press, whatever the
 * value of which, marking the info dialog as no longer shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDialogClickListener3 implements DialogInterface.OnClickListener
{
	
	final Audio57225 activity;
	PlayerDialogClickListener3(Audio57225 activity) 
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.infoDialogShown = false;
		return;
	}
}
