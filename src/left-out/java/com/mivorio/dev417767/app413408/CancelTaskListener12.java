/*
 * When the dialog is cancelled, cancels Audio52318's refreshTask with interruption, resets the
 * dialog and track details, and removes dialog 3; with no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener12 implements DialogInterface.OnCancelListener {
	final Audio52318 activity;
	
	CancelTaskListener12(Audio52318 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
    	if (activity.refreshTask != null)
    	{
    		activity.refreshTask.cancel(true);
			activity.prepareDialog();
    		activity.resetTrackDetails();
    		activity.removeDialog(3);
    	}
	}
}
