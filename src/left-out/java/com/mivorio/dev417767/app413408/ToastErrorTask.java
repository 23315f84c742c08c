/*
 * Closes dialog 3 and shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ToastErrorTask implements Runnable 
{
	final Audio52321 activity;

	ToastErrorTask(Audio52321 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void run() 
	{
		// The dialog is removed before the toast, so it does not stay open behind the message.
		activity.removeDialog(3);
	    Toast.makeText(activity, 
	    R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
	
}
