/*
 * Clears AudioActivity's dialogVisible flag when the dialog it is attached to is cancelled, for
 * example with the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener20 implements DialogInterface.OnCancelListener {
	final AudioActivity activity;

	DialogCancelListener20(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		activity.dialogVisible = false;
	}
}
