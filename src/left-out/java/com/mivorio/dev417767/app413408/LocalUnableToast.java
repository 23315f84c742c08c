package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Tells the user of Audio57221 that no track info could be found.
 */
/*package*/ final class LocalUnableToast implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalUnableToast(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Dialog 3 is closed before the toast so it does not stay open after the lookup fails.
		activity.removeDialog(3);
		Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}

}
