/*
 * Mirrors user drags on the seek bar when the service exists. The time label always follows the
 * progress value, and the service seeks only if isPlayingPlaylist holds. Programmatic changes are
 * ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListenerB2
implements android.widget.SeekBar.OnSeekBarChangeListener
{
 ProgressSeekListenerB2(final Audio52135 activity)
 {
						this.activity = activity;
 }
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
						if(fromUser && activity.audioService != null)
						{
									if(activity.isPlayingPlaylist())
												activity.audioService.seekTo(progress);
									activity.setCurrentTimeText(TimeFormatter.formatTime(progress));
						}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}

final Audio52135 activity;
}
