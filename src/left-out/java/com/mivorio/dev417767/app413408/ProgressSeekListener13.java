/*
 * Seeks the audio service only for user drags, and only when canSeek allows it. The position text
 * follows the drag even when the seek is refused. Progress set by code, such as the seek progress
 * updater's setProgress calls, arrives with fromTouch false and is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener13 implements SeekBar.OnSeekBarChangeListener {

	private final Audio52079 activity;

	ProgressSeekListener13(final Audio52079 activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		if (fromTouch && activity.audioService != null) {
			if (activity.canSeek()) {
				activity.audioService.seekTo(progress);
			}
			activity.updatePositionText(Audio52079.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing.
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Do nothing.
	}
}
