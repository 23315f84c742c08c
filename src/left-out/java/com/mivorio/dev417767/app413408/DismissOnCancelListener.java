/*
 * Clears the activity's dialogOpen flag when a dialog is cancelled, so the activity stops treating
 * it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
	private final Audio52126 activity;

	DismissOnCancelListener(Audio52126 activity) {
		this.activity = activity;
	}

	// Called when the dialog is cancelled
	public void onCancel(DialogInterface dialog) {
		activity.dialogOpen = false;
	}
}
