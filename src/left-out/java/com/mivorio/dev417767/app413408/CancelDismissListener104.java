/*
 * Clears the activity's infoPending flag whenever the dialog this listens to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener104 implements
		DialogInterface.OnCancelListener {
	final Audio52104 activity;

	CancelDismissListener104(Audio52104 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.infoPending = false;
	}
}
