/*
 * Clears the Audio52314 activity's infoDialogShown flag when any button of the dialog this
 * listener is attached to is clicked; which button it was is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener2 implements DialogInterface.OnClickListener {
	final Audio52314 activity;
	
	DialogOkListener2(Audio52314 activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.infoDialogShown = false;
	}
}
