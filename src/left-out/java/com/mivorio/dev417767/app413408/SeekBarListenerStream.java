/*
 * Seek bar listener for PlaybackListActivity that turns user drags into seeks on the audio service
 * and keeps the time label in step; the touch start and stop callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerStream
        implements android.widget.SeekBar.OnSeekBarChangeListener
{
    SeekBarListenerStream(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The fromUser check filters out setProgress calls made by code, so progress refreshes do
		// not loop back into seeks.
		if(fromUser && activity.audioService != null)
        {
            if(activity.canSeek())
                activity.audioService.seekTo(progress);
            // The label is updated even when canSeek is false and the seek was skipped.
            PlaybackListActivity.access$5600(activity, PlaybackListActivity.access$3000(progress));
        }
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

    final PlaybackListActivity activity;
}
