/*
 * When the dialog is cancelled, cancels the owner's running task, stops the info progress, resets
 * the info task and removes dialog 3. It does nothing if no task is set.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener21 implements DialogInterface.OnCancelListener {
final Audio57237 owner;
CancelTaskListener21(Audio57237 act) { owner = act; }
 public final void onCancel(DialogInterface dialog) {
	if (owner.task != null) {
		owner.task.cancel(true);
       	com.mivorio.dev417767.app413408.Audio57237.stopInfoProgress(owner);
		com.mivorio.dev417767.app413408.Audio57237.resetInfoTask(owner);
		owner.removeDialog(3);
	}
  }
}
