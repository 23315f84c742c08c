/*
 * Clears the activity's infoDialogOpen flag when any button of the attached dialog is clicked; the
 * button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener23 implements DialogInterface.OnClickListener {
	final Audio52097 activity;

	DialogClickListener23(Audio52097 audiolib) {
		activity = audiolib;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.infoDialogOpen = false;
	}
}
