/*
 * Clears the activity's metadataShowing flag when the dialog it listens to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52301CancelListener implements DialogInterface.OnCancelListener {

	final Audio52301 activity;

	Audio52301CancelListener(Audio52301 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.metadataShowing = false;
	}

}
