/*
 * Click listener that clears Audio52319's dialogOpen flag for any button, since which is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener22 implements DialogInterface.OnClickListener {
	final Audio52319 activity;
	
	ClickDismissListener22(Audio52319 a)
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
