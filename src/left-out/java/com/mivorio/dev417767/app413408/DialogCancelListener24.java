/*
 * Clears infoDialogShowing when the dialog is cancelled, so the screen no longer treats the info
 * dialog as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener24 implements DialogInterface.OnCancelListener
{
	final Audio57217 audio;
	
	DialogCancelListener24(Audio57217 outer)
	{
		audio = outer;
	}

	public final void onCancel(DialogInterface dialog)
	{
		audio.infoDialogShowing = false;
	}
}
