package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Removes dialog 3 and reports the failure in a toast.
 */
final class UnableToGetInfoRunnable2
implements Runnable
{
 UnableToGetInfoRunnable2(final Audio52134 activity)
 {
						this.activity = activity;
 }
	public final void run()
	{
						activity.removeDialog(3);
						Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
final Audio52134 activity;
}
