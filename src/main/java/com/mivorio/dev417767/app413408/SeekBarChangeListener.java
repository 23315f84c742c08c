/*
 * Seek bar listener that reacts only to user drags. It seeks the audio service when the activity
 * is playing its playlist and always updates the time readout; touch start and stop are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	private final Audio52118 activity;
	
	SeekBarChangeListener(Audio52118 activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Calls to setProgress from code report fromUser false and are skipped here, so progress
		// updates during playback never turn into seeks.
		if (fromUser && activity.audioService != null) {
			// Update audio service if seeking is allowed
			if (activity.isPlayingPlaylist())
				activity.audioService.seekTo(progress);
			
			// Update time readout
			activity.setCurrentTime(TimeFormatter.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
