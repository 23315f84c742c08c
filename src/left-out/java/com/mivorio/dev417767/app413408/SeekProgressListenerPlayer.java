/*
 * Handles user drags on the Audio57205 seek bar, seeking only if canSeek() allows it but always
 * showing the dragged time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekProgressListenerPlayer implements SeekBar.OnSeekBarChangeListener {

	final Audio57205 owner;
	
	SeekProgressListenerPlayer(Audio57205 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Without this check, setProgress calls from the progress updater would feed back into
		// seekTo.
		if (fromUser) {
			if (owner.audioService != null) {
				if (owner.canSeek()) {
					owner.audioService.seekTo(progress);
				}
				owner.setPositionText(Audio57205.formatTime(progress));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
