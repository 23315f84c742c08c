/*
 * Resets showingTrackInfo to false on a click of any dialog button; which button was pressed makes
 * no difference.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TrackInfoDismissClickListener implements DialogInterface.OnClickListener {

	final Audio52338 audio;

	TrackInfoDismissClickListener(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		audio.showingTrackInfo = false;
	}

}
