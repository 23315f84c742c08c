/*
 * Clears dialogShowing on any button click. The which argument is ignored, so all buttons are
 * treated alike.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener20 implements DialogInterface.OnClickListener
{
	final Audio52085 activity;
	
	DialogClickListener20(Audio52085 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.dialogShowing = false;
	}
}
