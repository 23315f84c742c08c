/*
 * Removes dialog 3 and shows a long toast (1 is LENGTH_LONG) saying that track info is
 * unavailable.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class InfoErrorToastRunnable implements Runnable {
	final Audio52115 audio;

	public final void run()
	{
		audio.removeDialog(3);
		Toast.makeText(audio, R.string.unable_to_get_track_info, 1).show();
	}

	InfoErrorToastRunnable(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}
