/*
 * Clears the activity's infoShowing flag when any button of the dialog is clicked; the button
 * index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener5
	implements android.content.DialogInterface.OnClickListener
{
	final Audio52894 activity;

	DialogOkListener5(Audio52894 audio)
	{
		activity = audio;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.infoShowing = false;
	}
}
