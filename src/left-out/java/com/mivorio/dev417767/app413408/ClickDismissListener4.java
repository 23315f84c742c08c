/*
 * Click listener that clears Audio52318's dialogOpen flag for any button, since which is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener4 implements DialogInterface.OnClickListener {
	final Audio52318 activity;
	
	ClickDismissListener4(Audio52318 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.dialogOpen = false;
	}
}
