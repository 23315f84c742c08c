/*
 * Resets showingTrackInfo to false whenever the dialog it is registered on is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TrackInfoDismissCancelListener implements DialogInterface.OnCancelListener {

	final Audio52338 audio;

	TrackInfoDismissCancelListener(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		audio.showingTrackInfo = false;
	}

}
