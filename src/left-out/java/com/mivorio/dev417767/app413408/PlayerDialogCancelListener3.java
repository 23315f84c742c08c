/*
 * Cancel listener that clears the activity's infoDialogShown flag when the info dialog is
 * cancelled, so the activity stops treating it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDialogCancelListener3 implements DialogInterface.OnCancelListener
{
	
	final Audio57225 activity;
	PlayerDialogCancelListener3(Audio57225 activity) 
	{
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		activity.infoDialogShown = false;
		return;
	}
}
