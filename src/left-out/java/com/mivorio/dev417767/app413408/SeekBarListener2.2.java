/*
 * Turns user drags of the seek bar into seeks on the playback service and updates the time label;
 * programmatic progress changes are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

	final Audio52388 audio;

	SeekBarListener2(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && audio.audioService != null) {
			// The label still updates when the service is not playing the playlist, so only the
			// display moves.
			if (audio.isServicePlayingPlaylist()) {
				audio.audioService.seekTo(progress);
			}
			audio.setTime(Audio52388.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }

}
