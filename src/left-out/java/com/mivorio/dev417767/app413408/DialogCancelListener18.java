/*
 * Clears the activity's infoShowing flag when the dialog this listener is attached to is
 * cancelled, for example with back.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener18
	implements android.content.DialogInterface.OnCancelListener
{
	final Audio52894 activity;

	DialogCancelListener18(Audio52894 audio)
	{
		activity = audio;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		activity.infoShowing = false;
	}
}
