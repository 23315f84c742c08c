/*
 * Seek bar listener for Audio52103 that acts only on user drags while an audio service is bound;
 * the touch start and stop callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListenerB3 implements SeekBar.OnSeekBarChangeListener {

	ProgressSeekListenerB3(Audio52103 activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if(fromUser && activity.audioService != null) {
			if(activity.canSeek()) {
				activity.audioService.seekTo(progress);
			}
			// The time label follows the drag even when canSeek is false and no seek is sent.
			Audio52103.setTimeText(activity, Audio52103.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	final Audio52103 activity;

}
