/*
 * When the dialog is cancelled, cancels the activity's infoTask with interruption allowed, runs
 * two activity callbacks and removes dialog 3. Nothing happens if there is no task.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener3 implements DialogInterface.OnCancelListener {
	final Audio52314 activity;
	
	TaskCancelListener3(Audio52314 activity) {
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog) {
		if (this.activity.infoTask != null) {
                		this.activity.infoTask.cancel(true);
                		Audio52314.access$5100(this.activity);
                		Audio52314.access$4400(this.activity);
                		this.activity.removeDialog(3);
                	}
	}
}
