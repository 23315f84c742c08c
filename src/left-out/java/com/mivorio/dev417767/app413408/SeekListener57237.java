/*
 * Applies user drags of the seek bar to the playback service, seeking only when the owner reports
 * it seekable. The position text is updated either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener57237 implements SeekBar.OnSeekBarChangeListener  {
final Audio57237 owner;
SeekListener57237(Audio57237 act) { owner = act; }
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	// Changes made through setProgress arrive with fromUser false and are ignored, so display
	// updates never trigger seeks.
	if (fromUser && owner.playbackService != null) {
		if (owner.isSeekable()) owner.playbackService.seekTo(progress);
		com.mivorio.dev417767.app413408.Audio57237.setPositionText(owner, com.mivorio.dev417767.app413408.Audio57237.formatTime(progress));
	}
}

public void onStartTrackingTouch(SeekBar seekBar) { 	}
public void onStopTrackingTouch(SeekBar seekBar) { }
}
