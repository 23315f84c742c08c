/*
 * Clears the activity's showingTrackInfo flag when the dialog it is registered on is cancelled,
 * for example with the back key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissCancelListener2 implements DialogInterface.OnCancelListener {

	final Audio52388 audio;

	DialogDismissCancelListener2(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		audio.showingTrackInfo = false;
	}

}
