/*
 * Clears dialogShowing when the dialog is cancelled, undoing the flag set just before
 * showDialog(2).
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener28 implements DialogInterface.OnCancelListener
{
	final Audio52085 activity;
	
	DialogCancelListener28(Audio52085 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.dialogShowing = false;
	}
}
