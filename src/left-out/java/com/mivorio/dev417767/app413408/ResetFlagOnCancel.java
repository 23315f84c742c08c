/*
 * Clears the activity's infoDialogShown flag when the info dialog is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnCancel implements DialogInterface.OnCancelListener
{
	final Audio52321 activity;

	ResetFlagOnCancel(Audio52321 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void onCancel(DialogInterface dialog) 
	{
		// Keeps the flag in step with dialog 2, which is shown with this flag set to true.
		activity.infoDialogShown = false;
	}
}
