/*
 * Clears the activity's infoPending flag on a click of any of the dialog's buttons.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener105 implements
		DialogInterface.OnClickListener {
	final Audio52105 activity;

	ClickDismissListener105(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.infoPending = false;
	}
}
