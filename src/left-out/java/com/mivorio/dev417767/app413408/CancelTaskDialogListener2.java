/*
 * On dialog cancel, stops the activity's cacheTask with cancel(true), which lets its running
 * thread be interrupted, then calls access$5100 and access$4400 and removes dialog 3. With no task
 * it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskDialogListener2 implements DialogInterface.OnCancelListener {
	final AudioActivity activity;

	CancelTaskDialogListener2(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		if(activity.cacheTask != null)
		{
			activity.cacheTask.cancel(true);
			AudioActivity.access$5100(activity);
			AudioActivity.access$4400(activity);
			activity.removeDialog(3);
		}
	}
}
