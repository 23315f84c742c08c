package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancels the running track info lookup of Audio57221.
 */
/*package*/ final class LocalLoadCancelListener implements DialogInterface.OnCancelListener {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalLoadCancelListener(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// With no running task, cancelling leaves dialog 3 in place.
		if (activity.trackInfoTask != null) {
			// The task is cancelled with interruption before dialog 3 is removed.
			activity.trackInfoTask.cancel(true);
			Audio57221.access$5100(activity);
			Audio57221.access$4400(activity);
			activity.removeDialog(3);
		}
	}
}
