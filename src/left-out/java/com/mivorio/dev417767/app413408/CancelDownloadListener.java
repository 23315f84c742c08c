/*
 * Cancelling the progress dialog cancels the running track info task, releases it, finishes the
 * request and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnCancelListener {
	final Audio52069 audio;
	
	CancelDownloadListener(Audio52069 audio) {
		this.audio = audio;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		// A null task means the request has already been released, so cancelling does nothing
		// further.
		if (audio.trackInfoTask != null) {
			audio.trackInfoTask.cancel(true);
			audio.releaseTrackInfoTask();
			audio.finishTrackInfoRequest();
			audio.removeDialog(3);
		}
	}
}
