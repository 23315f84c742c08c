/*
 * Dialog button listener for Audio52103 that clears infoDialogShowing whichever button is pressed,
 * so the activity stops recording the info dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListenerB implements DialogInterface.OnClickListener {

	DialogClickListenerB(Audio52103 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.infoDialogShowing = false;
	}
	
	final Audio52103 activity;

}
