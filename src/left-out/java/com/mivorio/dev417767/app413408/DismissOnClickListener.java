/*
 * Clears the activity's dialogOpen flag on any dialog button click; which is ignored, so every
 * button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
	private final Audio52126 activity;

	DismissOnClickListener(Audio52126 activity) {
		this.activity = activity;
	}

	// Called when a dialog button is clicked
	public void onClick(DialogInterface dialog, int which) {
		activity.dialogOpen = false;
	}
}
