/*
 * Clears the Audio52314 activity's infoDialogShown flag when the dialog this listener is attached
 * to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener14 implements DialogInterface.OnCancelListener {
	final Audio52314 activity;
	
	DialogCancelListener14(Audio52314 activity) {
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog) {
		this.activity.infoDialogShown = false;
	}
}
