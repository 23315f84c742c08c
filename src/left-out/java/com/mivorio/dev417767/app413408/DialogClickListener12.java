/*
 * Clears the activity's showingTrackInfo flag when any button of the dialog it is attached to is
 * clicked; which is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener12 implements DialogInterface.OnClickListener {

	final Audio52389 activity;

	DialogClickListener12(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		activity.showingTrackInfo = false;
	}
}
