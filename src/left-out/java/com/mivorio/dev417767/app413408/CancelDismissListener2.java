/*
 * Clears Audio52305's infoDialogVisible flag when the dialog is cancelled rather than closed
 * through one of its buttons.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener2 implements DialogInterface.OnCancelListener {
	final Audio52305 activity;

	CancelDismissListener2(Audio52305 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.infoDialogVisible = false;
	}
}
