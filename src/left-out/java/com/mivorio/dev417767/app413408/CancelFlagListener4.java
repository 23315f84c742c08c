/*
 * When the dialog is cancelled, clears infoPending, the flag the info callbacks set just before
 * showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener4 implements DialogInterface.OnCancelListener
{
	final Audio52160 activity;

	CancelFlagListener4(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.infoPending = false; 
	}
}
