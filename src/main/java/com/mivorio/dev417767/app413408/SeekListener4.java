/*
 * Turns user drags on the seek bar into seeks and time-label updates.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener4 implements SeekBar.OnSeekBarChangeListener {
	final Audio52327 owner;

	SeekListener4(Audio52327 activity) {
		owner = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && (owner.audioService != null)) {
			// The label follows the drag even when the service plays another playlist, but a seek
			// is sent only for the owner's playlist; changes not made by the user are ignored.
			if (owner.isServicePlayingPlaylist()) {
				owner.audioService.seekTo(progress);
			}
			owner.setCurrentTimeText(TimeFormatter.formatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
