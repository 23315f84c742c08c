package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the info dialog flag of Audio57221 when the dialog is cancelled.
 */
/*package*/ final class LocalCancelListener implements DialogInterface.OnCancelListener {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalCancelListener(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancelling must clear the flag, otherwise the dialog is treated as still shown.
		activity.infoDialogShown = false;
	}

}
