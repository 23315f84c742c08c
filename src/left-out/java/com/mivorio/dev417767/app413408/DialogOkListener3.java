package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Ok button clicked - clear the showing flag
final class DialogOkListener3 implements DialogInterface.OnClickListener {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	DialogOkListener3(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 *      int)
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		// The OK button clears the same flag as cancel, so both ways of closing leave a matching
		// state.
		activity.dialogShowing = false;
	}

}
