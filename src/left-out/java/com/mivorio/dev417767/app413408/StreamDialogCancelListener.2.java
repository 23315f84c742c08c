/*
 * Clears infoShowing on the Audio57195 activity when the dialog this listener is attached to is
 * cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDialogCancelListener implements DialogInterface.OnCancelListener
{
	final Audio57195 activity;

	StreamDialogCancelListener(Audio57195 audio57195)
	{
		activity = audio57195;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		activity.infoShowing = false;
	}
}
