/*
 * Applies user-driven progress changes: when a service is bound, it seeks there if canSeek allows,
 * and sets the time label from the new progress either way. Programmatic changes are skipped.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener3 implements SeekBar.OnSeekBarChangeListener {
	final Audio52127 audio;

	ProgressSeekListener3(Audio52127 audio) {
		this.audio = audio;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && audio.audioService != null) {
			if (audio.canSeek()) {
	            audio.audioService.seekTo(progress);
			}
            // The time text is updated even if the seek was not performed, so the label tracks the
            // thumb rather than playback.
            Audio52127.access$5600(audio, Audio52127.access$3000(progress));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
