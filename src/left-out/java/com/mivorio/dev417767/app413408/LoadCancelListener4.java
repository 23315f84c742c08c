/*
 * When the dialog is cancelled during a pending task, it cancels that task with interruption,
 * refreshes the track menu, unregisters receivers and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener4 implements DialogInterface.OnCancelListener {

	final Audio52389 activity;

	LoadCancelListener4(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// With no pending task the cancel does nothing here, and dialog 3 is not removed.
		if (activity.pendingTask != null)
		{
			activity.pendingTask.cancel(true);
			activity.updateSelectedTrackMenu();
			activity.unregisterReceivers();
			activity.removeDialog(3);
		}
	}

}
