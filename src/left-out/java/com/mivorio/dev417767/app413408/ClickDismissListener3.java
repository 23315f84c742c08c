/*
 * Clears Audio52305's infoDialogVisible flag when any button of the dialog is clicked, whatever
 * the which value.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener3 implements DialogInterface.OnClickListener {
	final Audio52305 activity;

	ClickDismissListener3(Audio52305 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.infoDialogVisible = false;
	}
}
