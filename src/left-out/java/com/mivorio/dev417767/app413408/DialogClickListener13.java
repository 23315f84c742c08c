/*
 * Clears AudioActivity's dialogVisible flag when any button of its dialog is pressed; which button
 * was pressed is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener13 implements DialogInterface.OnClickListener {
	final AudioActivity activity;

	DialogClickListener13(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.dialogVisible = false;
	}
}
