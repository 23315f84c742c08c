/*
 * Clears infoDialogShown when the dialog is cancelled, so a cancel ends in the same state as a
 * button click.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener8 implements DialogInterface.OnCancelListener {

	private final Audio52079 activity;

	DismissCancelListener8(final Audio52079 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		activity.infoDialogShown = false;
	}
}
