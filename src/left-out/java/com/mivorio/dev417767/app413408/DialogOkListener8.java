/*
 * Clears showingTrackInfo on any button click of its dialog, since the button index is not
 * checked.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener8
	implements DialogInterface.OnClickListener
{
	final Audio52074 activity;

	DialogOkListener8(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.showingTrackInfo = false;
	}
}
