/*
 * When a dialog is cancelled, clears Audio52318's dialogOpen flag; nothing else is touched.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener3 implements DialogInterface.OnCancelListener
{
	final Audio52318 activity;
	
	CancelDismissListener3(Audio52318 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.dialogOpen = false;
	}
}
