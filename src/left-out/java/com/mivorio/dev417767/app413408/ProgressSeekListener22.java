/*
 * Turns user drags on the progress bar into playback changes: it seeks the service when the
 * activity allows seeking and always updates the time text from the dragged position. Changes made
 * from code, or made while no service is bound, are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener22 implements SeekBar.OnSeekBarChangeListener {
	final Audio52128 audio;

	ProgressSeekListener22(Audio52128 audio) {
		this.audio = audio;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && audio.audioService != null) {
			if (audio.canSeek()) {
	            audio.audioService.seekTo(progress);
			}
            // The label follows the thumb even when seeking is refused, so it can show a position
            // playback did not move to.
            Audio52128.access$5600(audio, Audio52128.access$3000(progress));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
