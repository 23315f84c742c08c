package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

// Seek bar changed - seek playback and update the time label
final class SeekBarListener21 implements SeekBar.OnSeekBarChangeListener {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	SeekBarListener21(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar,
	 *      int, boolean)
	 */
	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress,
			final boolean fromUser) {
		// Only user drags seek; progress set by the update runnable also lands here with fromUser
		// false and is ignored.
		if (fromUser && (activity.playbackService != null)) {
			// A source that cannot seek still updates the label, so the user sees the dragged
			// time.
			if (activity.canSeek()) {
				activity.playbackService.seekTo(progress);
			}
			final String elapsed = Audio52324.formatTime(progress);
			activity.updateTimeLabel(elapsed);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}

}
