/*
 * Handles cancellation of a dialog by cancelling the activity's cacheTask with interruption
 * allowed, then clearing track info, resetting metadata and removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Progress dialog cancelled - stop the running task
final class CancelTaskListener14 implements DialogInterface.OnCancelListener {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	CancelTaskListener14(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		// When no cacheTask is set, the cancel leaves the track info, the metadata and dialog 3
		// untouched.
		if (activity.cacheTask != null) {
			activity.cacheTask.cancel(true);
			activity.clearTrackInfo();
			activity.resetMetadata();
			activity.removeDialog(3);
		}
	}

}
