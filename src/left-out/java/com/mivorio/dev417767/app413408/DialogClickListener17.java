/*
 * Clears the activity's dialogShown flag when any dialog button is clicked, whatever index
 * arrives.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener17 implements DialogInterface.OnClickListener
{
	final AudioListActivity2 activity;

	DialogClickListener17(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.dialogShown = false;
	}
}
