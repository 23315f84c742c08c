package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the info dialog flag of Audio57221 when the dialog is confirmed.
 */
/*package*/ final class LocalOkListener implements DialogInterface.OnClickListener {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalOkListener(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
			// Confirming clears the same flag as cancelling, so both ways of closing leave the
			// state consistent.
			activity.infoDialogShown = false;
	}

}
