/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info text, using the
 * Audio52894 activity as the context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToast12 implements Runnable
{
	final Audio52894 activity;

	TrackInfoErrorToast12(Audio52894 audio)
	{
		activity = audio;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}
