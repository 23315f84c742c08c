/*
 * Clears the activity's metadataDialogShown flag when a dialog using this listener is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57211CancelListener implements DialogInterface.OnCancelListener
{
	final Audio57211 activity;

	Audio57211CancelListener(Audio57211 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.metadataDialogShown = false;
	}
}
