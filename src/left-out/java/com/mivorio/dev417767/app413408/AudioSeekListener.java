/*
 * Relays user drags of a seek bar to the playback service of Audio52291, seeking only when
 * audio.canSeek() allows, then passing access$3000 of the new progress to access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
   	final Audio52291 audio;
   	
   	AudioSeekListener(final Audio52291 audio) {
   		this.audio = audio;
   	}
   	
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		// setProgress calls arrive with fromTouch false and are ignored, as are touches made
		// before a service is bound.
		if (fromTouch && audio.service != null) {
			if (audio.canSeek()) {
                audio.service.seekTo(progress);
            }
			// Runs whether or not the seek was allowed.
			Audio52291.access$5600(audio, Audio52291.access$3000(progress));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}		
}
