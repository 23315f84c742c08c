/*
 * Turns user drags of the seek bar into seeks on the playback service and keeps the time text in
 * step with the drag.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Event listener to handle seek bar progress changes
 *
 */
final class SeekBarSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Audio52154 activity;

	SeekBarSeekListener(Audio52154 audio52154) {
		this.activity = audio52154;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
		// z is true only for changes made by the user, so setProgress calls from code do not cause
		// seeks.
		if (z && this.activity.audioService != null) {
			if (this.activity.isSeekable()) {
				this.activity.audioService.seekTo(i);
			}
			// The time text follows the drag even when the item cannot seek.
			Audio52154.setTimeText(this.activity, Audio52154.formatTime(i));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
