package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	private final Audio52126 activity;
	
	SeekBarChangeListener(Audio52126 activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags act; progress set by code, such as the timer, would otherwise seek back
		// into playback.
		if (fromUser && activity.audioService != null) {
			// Update audio service if seeking is allowed
			if (activity.isSeekable())
				activity.audioService.seekTo(progress);
			
			// Update time readout
			Audio52126.setTimeText(activity, Audio52126.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
