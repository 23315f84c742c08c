/*
 * Clears the activity's infoDialogShowing flag when the dialog is cancelled, so the activity no
 * longer treats its info dialog as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

@SuppressWarnings({"rawtypes", "unchecked"})
final class DialogCancelListener16 implements DialogInterface.OnCancelListener
{
	final Audio52330 activity;
	
	DialogCancelListener16(Audio52330 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.infoDialogShowing = false;
	}
}
