/*
 * Clears metadataDialogShown when any button of a dialog using this listener is pressed, whichever
 * button it is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57211ClickListener implements DialogInterface.OnClickListener
{
	final Audio57211 activity;

	Audio57211ClickListener(Audio57211 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.metadataDialogShown = false;
	}
}
