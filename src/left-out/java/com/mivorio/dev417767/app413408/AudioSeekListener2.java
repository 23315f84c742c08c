/*
 * Forwards touch-driven seek bar changes to the Audio52292 service, seeking only when
 * audio.canSeek() is true, and then passes access$3000 of the progress to access$5600.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioSeekListener2 implements SeekBar.OnSeekBarChangeListener {
   	final Audio52292 audio;
   	
   	AudioSeekListener2(final Audio52292 audio) {
   		this.audio = audio;
   	}
   	
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		// Changes made in code with setProgress report fromTouch false, so they never reach the
		// service.
		if (fromTouch && audio.service != null) {
			if (audio.canSeek()) {
                audio.service.seekTo(progress);
            }
			// Reached even when canSeek() refused the seek.
			Audio52292.access$5600(audio, Audio52292.access$3000(progress));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}		
}
