/*
 * When a dialog is cancelled, clears Audio52319's dialogOpen flag; nothing else is touched.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener22 implements DialogInterface.OnCancelListener {
	final Audio52319 activity;
	
	CancelDismissListener22(Audio52319 a)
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
