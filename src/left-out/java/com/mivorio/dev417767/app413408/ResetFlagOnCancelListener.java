/*
 * Clears the activity's info-dialog-showing flag when the dialog is cancelled, so the flag matches
 * the screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnCancelListener implements DialogInterface.OnCancelListener
{
	final Audio52120 activity;

	ResetFlagOnCancelListener(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface)
	{
		activity.infoDialogShowing = false;
	}
}
