package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

/**
 * Accept button of the EULA: records the acceptance so the dialog is not shown again.
 */
final class EulaAcceptListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	EulaAcceptListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// apply() writes in the background; the new value is readable in memory right away.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("accepted_eula", true).apply();
		dialog.dismiss();
	}
}
