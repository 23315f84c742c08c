/*
 * Seeks the owner's audio service when the user drags the seek bar and updates the position text
 * even if canSeek() refuses the seek. Programmatic changes are ignored; touch callbacks do
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

	final Audio57204 owner;
	
	SeekProgressListener(Audio57204 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			if (owner.audioService != null) {
				if (owner.canSeek()) {
					owner.audioService.seekTo(progress);
				}
				owner.setPositionText(Audio57204.formatTime(progress));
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
