/*
 * Click listener that resets infoDialogShown on any button, whatever the value of which, so the
 * activity sees the info dialog as closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamPlayerDialogClickListener implements DialogInterface.OnClickListener
{
	
	final Audio57226 activity;
	StreamPlayerDialogClickListener(Audio57226 activity) 
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.infoDialogShown = false;
		return;
	}
}
