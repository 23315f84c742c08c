/*
 * On cancel, interrupts a pending track-info task, clears the task and its item on the activity,
 * and removes dialog 3; with no task pending it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TrackInfoCancelListener implements DialogInterface.OnCancelListener {

	final Audio52338 audio;

	TrackInfoCancelListener(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (audio.trackInfoLoadTask != null) {
			audio.trackInfoLoadTask.cancel(true);
			audio.trackInfoLoadTask = null;
			audio.trackInfoItem = null;
			audio.removeDialog(3);
		}
	}

}
