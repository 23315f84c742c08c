/*
 * Clears the activity's showingTrackInfo flag on a click of the dialog button it is set on,
 * whatever value which has.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerOkListener
	implements android.content.DialogInterface.OnClickListener
{
	PlayerOkListener(Audio52398 activity)
	{
	    super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.showingTrackInfo = false;
	}

	private final Audio52398 activity;
}
