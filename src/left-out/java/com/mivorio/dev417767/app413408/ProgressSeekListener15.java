/*
 * Applies user drags of the seek bar. Only user-initiated changes with a bound service are
 * handled. It seeks only when the activity reports the stream seekable, but it always updates the
 * time label.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener15 implements SeekBar.OnSeekBarChangeListener {
	final Audio52097 activity;

	ProgressSeekListener15(Audio52097 audiolib) {
		activity = audiolib;
	}

	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		if (flag && activity.service != null) {
			if (activity.isSeekable())
				activity.service.seekTo(i);
			activity.setTimeLabel(Audio52097.formatTime(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {}

	public final void onStopTrackingTouch(SeekBar seekbar) {}
}
