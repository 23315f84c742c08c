package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the activity's info dialog flag when a dialog button is clicked.
 *
 */
final class ClearOnClickListener implements DialogInterface.OnClickListener {
	final Audio52155 activity;

	ClearOnClickListener(Audio52155 audio52155) {
		this.activity = audio52155;
	}

	/**
	 * Any button clears the flag, whichever button index is passed.
	 */
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.showingInfo = false;
	}
}
