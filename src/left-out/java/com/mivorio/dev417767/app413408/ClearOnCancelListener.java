package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the activity's info dialog flag when the dialog is canceled.
 *
 */
final class ClearOnCancelListener implements DialogInterface.OnCancelListener {
	final Audio52155 activity;

	ClearOnCancelListener(Audio52155 audio52155) {
		this.activity = audio52155;
	}

	/**
	 * Canceling the info dialog clears the flag so the activity no longer treats it as shown.
	 */
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.activity.showingInfo = false;
	}
}
