/*
 * Cancel listener that resets the activity's infoDialogShown flag once the info dialog is
 * cancelled, marking it as closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamPlayerDialogCancelListener implements DialogInterface.OnCancelListener
{
	
	final Audio57226 activity;
	StreamPlayerDialogCancelListener(Audio57226 activity) 
	{
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		activity.infoDialogShown = false;
		return;
	}
}
