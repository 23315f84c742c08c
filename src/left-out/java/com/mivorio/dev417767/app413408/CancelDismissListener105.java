/*
 * Clears the activity's infoPending flag whenever the dialog this listens to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener105 implements
		DialogInterface.OnCancelListener {
	final Audio52105 activity;

	CancelDismissListener105(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.infoPending = false;
	}
}
