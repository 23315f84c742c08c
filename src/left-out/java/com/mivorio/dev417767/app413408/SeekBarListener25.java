/*
 * Turns user drags of the seek bar into seeks on the playback service and keeps the time label in
 * step.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener25 implements SeekBar.OnSeekBarChangeListener {
	final Audio52337 audio;

	SeekBarListener25(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar arg0) {
		;//Intended blank
	}

	@Override
	public final void onStopTrackingTouch(SeekBar arg0) {
		;//Intended blank		
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
		// Changes set by code, such as the progress updater's setProgress, arrive with fromUser
		// false and are ignored.
		if(!fromUser) {
			return;
		}
		
		if(audio.audioService == null) {
			return;
		}
		
		// The seek reaches the service only when it is playing this screen's playlist. The label
		// still follows the thumb.
		if(audio.isServicePlayingPlaylist()) {
			audio.audioService.a(position);
		}
		
		//Update displayed time
		String timeString = Audio52337.formatTime(position);
		audio.setTimeCurrent(timeString);
	}
}
