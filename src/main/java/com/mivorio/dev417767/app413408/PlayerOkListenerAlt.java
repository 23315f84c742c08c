package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears showingTrackInfo when the track info dialog's button is clicked.
 */
final class PlayerOkListenerAlt
	implements android.content.DialogInterface.OnClickListener
{
	PlayerOkListenerAlt(Audio52892 audio52892)
	{
        super();
		activity = audio52892;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.showingTrackInfo = false;
	}

	private final Audio52892 activity;
}
