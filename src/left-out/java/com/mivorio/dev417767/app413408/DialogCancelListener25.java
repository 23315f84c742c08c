/*
 * Clears the activity's dialogShown flag when a dialog is cancelled, so the activity treats it as
 * closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener25 implements DialogInterface.OnCancelListener
{
	final AudioListActivity2 activity;

	DialogCancelListener25(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface)
	{
		activity.dialogShown = false;
	}
}
