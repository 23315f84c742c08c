/*
 * Clears the activity's infoDialogShown flag when any button of the attached dialog is clicked,
 * whichever button it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ActivityDialogDismissListener implements DialogInterface.OnClickListener {

	private final Audio52080 activity;

	ActivityDialogDismissListener(final Audio52080 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.infoDialogShown = false;
	}
}
