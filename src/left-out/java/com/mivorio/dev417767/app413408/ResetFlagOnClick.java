/*
 * Clears the activity's infoDialogShown flag when a button of the info dialog is clicked,
 * whichever button it is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnClick
	implements android.content.DialogInterface.OnClickListener
{

	final Audio52321 activity;

	ResetFlagOnClick(Audio52321 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		  // The which argument is ignored, so every button resets the flag the same way.
		  activity.infoDialogShown = false;
	}
}
