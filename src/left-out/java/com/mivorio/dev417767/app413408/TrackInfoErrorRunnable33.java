/*
 * On a failed lookup, removes progress dialog 3 and shows a long toast, using the shared object as
 * the Context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable33 implements Runnable {
	final Audio52069 audio;
	
	TrackInfoErrorRunnable33(Audio52069 audio) {
		this.audio = audio;
	}
	
	@Override
	public final void run() {
		audio.removeDialog(3);
		Toast.makeText(audio,
			R.string.unable_to_get_track_info,
			Toast.LENGTH_LONG).show();
	}
}
