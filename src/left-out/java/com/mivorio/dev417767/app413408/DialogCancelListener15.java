package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Dialog cancelled - clear the showing flag
final class DialogCancelListener15 implements DialogInterface.OnCancelListener {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	DialogCancelListener15(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		// Cancelling the dialog must clear the flag, or later code would think it is still shown.
		activity.dialogShowing = false;
	}

}
