/*
 * On any dialog button click, whatever its which value, clears infoPending just as a cancel does.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener4 implements DialogInterface.OnClickListener
{
	final Audio52160 activity;
	
	ClickFlagListener4(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		activity.infoPending = false; 
	}
}
