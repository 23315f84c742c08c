package com.mivorio.dev417767.app413408;

/**
 * Keeps the screen's service in step with the seek bar while the user drags it.
 */
final class AudioSeekListener4 implements android.widget.SeekBar.OnSeekBarChangeListener {

	final Audio52077                           screen;     // the audio screen which owns the listener

	/**
	 * Creates the AudioSeekListener which will utilize the given
	 * audio screen to respond to events.
	 *
	 * @param	player	the screen which owns the listener
	 */
	AudioSeekListener4(Audio52077 player){ screen = player; }

	/**
	 * Called by a registered SeekBar when the progress bar level changes.
	 *
	 * This is where we change the playback position if initiated by the user.
	 *
	 * @param	seekBar		the SeekBar reporting the progress change
	 * @param	progress	the new progress value
	 * @param	fromUser	true if the change was user initiated, false otherwise
	 */
	public final void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser){
		// Only user drags move playback; progress set by the updater arrives with fromUser false,
		// so it never seeks back to where playback already is.
		if (fromUser){
			if (screen.service != null){
				// The time label is updated even when the service refuses seeking, so the label
				// can show a position that playback did not jump to.
				if (screen.canSeek()){
					screen.service.seekTo(progress);
				}
				Audio52077.access$5600(screen, Audio52077.access$3000(progress));
			}
		}
	}

	/**
	 * Called by the SeekBar when the user starts dragging.
	 *
	 * The event is ignored.
	 *
	 * @param	seekBar		the SeekBar reporting the onStartTrackingTouch event
	 */
	public final void onStartTrackingTouch(android.widget.SeekBar seekBar){  }

	/**
	 * Called by the SeekBar when the user stops dragging.
	 *
	 * The event is ignored.
	 *
	 * @param	seekBar		the SeekBar reporting the onStopTrackingTouch event
	 */
	public final void onStopTrackingTouch(android.widget.SeekBar seekBar){  }
}
