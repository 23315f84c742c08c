/*
 * Clears the activity's showingTrackInfo flag when any button of the dialog it is attached to is
 * clicked; the button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogDismissClickListener2 implements DialogInterface.OnClickListener {

	final Audio52388 audio;

	DialogDismissClickListener2(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		audio.showingTrackInfo = false;
	}

}
