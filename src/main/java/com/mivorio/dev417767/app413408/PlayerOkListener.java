package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears showingTrackInfo when the track info dialog's button is clicked.
 */
final class PlayerOkListener
	implements android.content.DialogInterface.OnClickListener
{
	PlayerOkListener(Audio52398 audio52398)
	{
	    super();
		activity = audio52398;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.showingTrackInfo = false;
	}

	private final Audio52398 activity;
}
