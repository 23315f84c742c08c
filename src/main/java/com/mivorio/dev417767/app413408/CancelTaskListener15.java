/*
 * On dialog cancel, stops any running track-info load task with interruption, forgets the pending
 * item and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener15 implements DialogInterface.OnCancelListener {
	final Audio52327 owner;

	CancelTaskListener15(Audio52327 owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (owner.trackInfoLoadTask != null) {
			owner.trackInfoLoadTask.cancel(true);
			owner.trackInfoLoadTask = null;
			owner.pendingTrackInfoItem = null;
			owner.removeDialog(3);
		}
	}
}
