/*
 * Reacts only to user drags of the seek bar: it seeks the bound audio service and rewrites the
 * time text; programmatic changes and touch start or stop do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener3 implements SeekBar.OnSeekBarChangeListener {
	final Audio52305 activity;

	SeekListener3(Audio52305 activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// if seek bar is dragged and service is bound, update service and text view
			if ((activity.audioService != null)) {
				// The time text is updated even when isSeekable() is false, so it can show a
				// position playback did not move to.
				if (activity.isSeekable())
					activity.audioService.seekTo(progress);
				Audio52305.access$5600(activity, Audio52305
						.access$3000(progress));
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
