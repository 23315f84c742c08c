/*
 * Clears the activity's showingTrackInfo flag when the dialog it is attached to is cancelled, for
 * example with the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener3 implements DialogInterface.OnCancelListener {

	final Audio52389 activity;

	DismissCancelListener3(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void onCancel(DialogInterface dialog) 
	{
		activity.showingTrackInfo = false;
	}
}
