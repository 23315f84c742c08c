/*
 * Cancelling the dialog stops the running track-info load, resets and clears the track-info state,
 * and removes dialog 3. With no load task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener16 implements DialogInterface.OnCancelListener {
	final Audio52337 audio;

	CancelTaskListener16(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (audio.trackInfoLoadTask != null) {
			audio.trackInfoLoadTask.cancel(true);
			Audio52337.resetTrackInfoState(audio);
			Audio52337.clearTrackInfo(audio);
			audio.removeDialog(3);
		}
	}
}
