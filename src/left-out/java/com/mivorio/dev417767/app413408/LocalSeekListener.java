package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Seeks the playback of Audio57221 when the user drags the seek bar.
 */
/*package*/ final class LocalSeekListener implements SeekBar.OnSeekBarChangeListener {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalSeekListener(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags seek; programmatic progress updates from the updater are ignored here.
		if (fromUser && activity.audioService != null) {
			// Seek
			if (activity.canSeek()) {
				activity.audioService.seekTo(progress);
			}
			Audio57221.access$5600(activity, Audio57221.access$3000(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Do nothing
	}

}
