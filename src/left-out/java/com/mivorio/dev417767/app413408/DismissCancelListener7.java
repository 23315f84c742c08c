/*
 * Clears showingTrackInfo when its dialog is cancelled rather than closed through a button.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener7
	implements DialogInterface.OnCancelListener
{
	final Audio52074 activity;

	DismissCancelListener7(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		activity.showingTrackInfo = false;
	}
}
