/*
 * Seeks Audio52338's player to the position the user drags to, but only when
 * isServicePlayingPlaylist returns true. The time label follows the drag either way, and changes
 * made from code are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final Audio52338 audio;

	SeekBarListener(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && audio.audioService != null) {
			if (audio.isServicePlayingPlaylist()) {
				audio.audioService.seekTo(progress);
			}
			audio.setTimeCurrent(TimeFormatter.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }

}
