/*
 * Closes dialog 3 and shows a long toast saying the track info could not be fetched. The parent's
 * info fields and info task are left unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable implements Runnable
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52112 audio;

	// ---------------------------------------------------------------
	// Construction

    TrackInfoErrorRunnable(Audio52112 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// Implementation

    @Override
    public void run()
    {
        audio.removeDialog(3);
        Toast.makeText(audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
    }
}
