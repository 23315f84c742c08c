/*
 * Seeks AudioActivity's service as the user drags the seek bar and keeps the time label in step.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener30 implements SeekBar.OnSeekBarChangeListener {
	final AudioActivity activity;

	SeekBarListener30(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		// flag is true only for changes made by the user, so setProgress calls from the progress
		// updater do not trigger a seek.
		if(flag && activity.service != null)
		{
			if(activity.hasService())
				activity.service.seekTo(i);
			// The label is updated even when hasService() is false, as long as service is not
			// null.
			AudioActivity.access$5600(activity, AudioActivity.access$3000(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	public final void onStopTrackingTouch(SeekBar seekbar) {
	}
}
