/*
 * On cancel of its dialog, it cancels Audio52103's pending task with interruption allowed, saves
 * the info state, clears loading and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListenerB implements DialogInterface.OnCancelListener {

	TaskCancelListenerB(Audio52103 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// With no pending task, cancelling does nothing at all.
		if(activity.pendingTask != null) {
			activity.pendingTask.cancel(true);
			Audio52103.saveInfoState(activity);
			Audio52103.clearLoading(activity);
			activity.removeDialog(3);		
		}
	}
	
	final Audio52103 activity;

}
