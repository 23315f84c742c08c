/*
 * Acts only on user drags of the seek bar, so the ticker's own setProgress calls never trigger a
 * seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener104 implements
		android.widget.SeekBar.OnSeekBarChangeListener {
	final Audio52104 activity;

	SeekBarListener104(Audio52104 activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser && (activity.audioService != null)) {
			// The time text follows the thumb even when not playing; only the seek itself requires
			// playback.
			if (activity.isPlaying()) {
				activity.audioService.seekTo(progress);
			}
			Audio52104.setTimeText(activity, Audio52104.formatTime(progress));
		}
	}
}
