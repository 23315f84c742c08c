/*
 * Cancel listener for an Audio52103 dialog that clears infoDialogShowing when the dialog is
 * cancelled, for example with the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ProgressDialogCancelListenerB implements DialogInterface.OnCancelListener {

	ProgressDialogCancelListenerB(Audio52103 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.infoDialogShowing = false;
	}
	
	final Audio52103 activity;

}
