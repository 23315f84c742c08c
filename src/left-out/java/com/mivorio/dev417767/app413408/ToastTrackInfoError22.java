/*
 * Removes dialog 3 on Audio52319 and shows a long toast that track info could not be obtained.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ToastTrackInfoError22 implements Runnable {
	final Audio52319 activity;
	
	ToastTrackInfoError22(Audio52319 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public void run()
	{
		activity.removeDialog(3);
		
		Toast.makeText(activity, R.string.unable_to_get_track_info,
			Toast.LENGTH_LONG).show();
	}
}
