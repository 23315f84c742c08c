/*
 * On cancel of the dialog it is attached to, interrupts a pending track-info task, clears its
 * bookkeeping and removes dialog 3; with no task pending it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TrackInfoCancelListener2 implements DialogInterface.OnCancelListener {

	final Audio52388 audio;

	TrackInfoCancelListener2(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (audio.trackInfoLoadTask != null) {
			audio.trackInfoLoadTask.cancel(true);
			audio.cancelTrackInfoTask();
			audio.unregisterTrackInfoCancelListener();
			audio.removeDialog(3);
		}
	}

}
