/*
 * Clears the activity's infoDialogOpen flag when the dialog it is attached to is cancelled, for
 * example by the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener31 implements DialogInterface.OnCancelListener {
	final Audio52097 activity;

	DialogCancelListener31(Audio52097 audiolib) {
		activity = audiolib;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		activity.infoDialogOpen = false;
	}
}
