/*
 * Clears the info-dialog-showing flag on a button press, whatever button index is passed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnClickListener implements DialogInterface.OnClickListener
{
	final Audio52120 activity;

	ResetFlagOnClickListener(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.infoDialogShowing = false;
	}
}
