/*
 * Clears the activity's metadataDialogShown flag when a dialog using this listener is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57212CancelListener implements DialogInterface.OnCancelListener
{
	final Audio57212 activity;

	Audio57212CancelListener(Audio57212 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.metadataDialogShown = false;
	}
}
