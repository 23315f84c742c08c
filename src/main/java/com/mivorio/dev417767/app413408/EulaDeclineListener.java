package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Decline button of the EULA: the app is not used, so the activity is closed.
 */
final class EulaDeclineListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	EulaDeclineListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before its activity finishes. Only this activity is closed.
		dialog.dismiss();
		activity.finish();
	}
}
