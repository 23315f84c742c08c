/*
 * Removes dialog 3 and shows the unable_to_get_track_info string as a long toast; the activity's
 * trackInfoTask is left untouched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorToastAlt2
	implements Runnable
{
	TrackInfoErrorToastAlt2(Audio52892 activity)
	{
        super();
		this.activity = activity;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}

	private final Audio52892 activity;
}
