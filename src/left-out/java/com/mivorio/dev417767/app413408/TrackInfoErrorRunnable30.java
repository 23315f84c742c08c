/*
 * Removes dialog 3 and shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable30 implements Runnable
{
	final Audio57217 audio;
	
	TrackInfoErrorRunnable30(Audio57217 outer)
	{
		audio = outer;
	}

	public final void run()
	{
		audio.removeDialog(3);
      Toast tmpToast = Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG);
      tmpToast.show();
	}
}
