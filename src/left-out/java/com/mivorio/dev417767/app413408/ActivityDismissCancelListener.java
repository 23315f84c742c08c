/*
 * Clears infoDialogShown when the dialog is cancelled, so a cancel ends in the same state as a
 * button click.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ActivityDismissCancelListener implements DialogInterface.OnCancelListener {

	private final Audio52080 activity;

	ActivityDismissCancelListener(final Audio52080 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		activity.infoDialogShown = false;
	}
}
