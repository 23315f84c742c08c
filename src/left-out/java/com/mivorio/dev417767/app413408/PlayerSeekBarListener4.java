package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekBarListener4 implements SeekBar.OnSeekBarChangeListener {
	final Audio52315 player;

	PlayerSeekBarListener4(Audio52315 player) {
		this.player = player;
	}

	// Called when the user drags the seek bar.
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags are handled, so programmatic setProgress calls from the updater never
		// cause a seek.
		if (fromUser && player.audioService != null) {
			// On a non-seekable source the label still follows the drag, but playback does not
			// move.
			if (player.isSeekable())
				player.audioService.seekTo(progress);
			Audio52315.setPositionText(player, Audio52315.formatTime(progress));
		}
	}

	// Called when the user starts dragging the seek bar.
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	// Called when the user lets go of the seek bar.
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
