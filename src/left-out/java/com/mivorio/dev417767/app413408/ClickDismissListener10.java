/*
 * A dialog button handler that clears trackInfoShowing, whichever button was pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener10 implements DialogInterface.OnClickListener {
	final Audio52069 audio;
	
	ClickDismissListener10(Audio52069 audio) {
		this.audio = audio;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This undoes the flag that ShowTrackInfoRunnable18 and TrackInfoCallback41 set before
		// showing dialog 2.
		audio.trackInfoShowing = false;
	}
}
